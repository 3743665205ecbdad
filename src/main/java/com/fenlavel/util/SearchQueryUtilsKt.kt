package com.fenlavel.util

// Characters with a special meaning in regular expressions
private val regexSpecialChars = listOf("(", ")", "[", "]", "{", "}", "*", "+", ".", "$", "^", "\\", "|", "?")
private val REGEX_ESCAPE =
    Regex("[${regexSpecialChars.joinToString(separator = "") { Regex.escape(it) }}]")

// Lets each vowel also match its accented variants
private val diacriticPatterns =
    listOf("aáàäâã", "eéèëê", "iíìî", "oóòöôõø", "uúùüû")
        .map { candidates -> Regex("[$candidates]") to "\\[$candidates\\]" }

// Doubles quotes in the query and optionally adds wildcards ("*" when quoted, "%" otherwise) and surrounding quotes
fun formatSearchQuery(
    singleWord: Boolean,
    prefixWildcard: Boolean,
    shouldEscape: Boolean,
    query: String,
): String {
    // Example with singleWord, prefixWildcard and shouldEscape all true: ab"c becomes "*ab""c*".
    val escapedQuery = query.replace("\"", "\"\"")

    // Multi-word queries never get wildcards, only the optional surrounding quotes.
    if (!singleWord) return if (shouldEscape) "\"$escapedQuery\"" else escapedQuery

    val (leading, trailing) =
        if (shouldEscape) {
            val leading = if (prefixWildcard) "*" else ""
            leading to "*"
        } else {
            val leading = if (prefixWildcard) "%" else ""
            leading to "%"
        }

    return if (shouldEscape) "\"$leading$escapedQuery$trailing\"" else "$leading$escapedQuery$trailing"
}

fun String.escapedForRegex(): Regex {
    // Special characters are escaped before the vowel classes are added, so the brackets added
    // afterwards stay active.
    var result = lowercase().replace(REGEX_ESCAPE) { Regex.escape(it.value) }
    for ((pattern, replacement) in diacriticPatterns) {
        result = result.replace(pattern, replacement)
    }
    // A match has to start at the beginning, after a non-word character or after a digit. For
    // example, "an" matches "Anna" and "x an" but not "Joan".
    return Regex("(\\W|\\d|^)$result", RegexOption.IGNORE_CASE)
}
