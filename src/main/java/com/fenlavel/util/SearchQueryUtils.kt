/*
 * Builds a search pattern. Double quotes are doubled first. likeQuery then adds a trailing
 * wildcard and endWildcard a leading one, using * when quoted and % otherwise. For example, a"b
 * with all flags true gives "*a""b*".
 */
package com.fenlavel.util

object SearchQueryUtils {
    internal val SQL_UNI_C: List<String> = listOf("(", ")", "[", "]", "{", "}", "*", "+", ".", "\$", "^", "\\", "|", "?")
    internal val SQL_UNI_S = Regex("[${SQL_UNI_C.joinToString(separator = "") { "\\$it" }}]")
    internal val SQL_UNI_REPL = listOf(
        "aáàäâã",
        "eéèëê",
        "iíìî",
        "oóòöôõø",
        "uúùüû",
    ).map { Regex("[$it]") to "\\[$it\\]" }

    fun buildLikeQuery(query: String, likeQuery: Boolean, endWildcard: Boolean, quoted: Boolean): String {
        val q = Regex.fromLiteral("\"").replace(query, "\"\"")
        return if (likeQuery) {
            val ch = if (quoted) "*" else "%"
            val wm = if (endWildcard) ch else ""
            if (quoted) "\"$wm$q$ch\"" else "$wm$q$ch"
        } else if (quoted) "\"$q\"" else q
    }
}
