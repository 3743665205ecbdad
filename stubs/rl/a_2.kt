// Stand-in for the minified HTML converter `rl.a_2` that HtmlNormalizer holds (no library the tree
// names serves it): `a` collapses each run of whitespace outside <pre> blocks into one space, as
// HTML rendering treats it, so that a break followed by a newline reaches the normalizer as
// "<br> ", whose space it drops. Preformatted blocks are kept as they are.
package rl

class a_2 {
    private val preBlock = Regex("<pre\\b.*?</pre>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val whitespace = Regex("\\s+")

    fun a(html: String): String? {
        val out = StringBuilder()
        var last = 0
        for (match in preBlock.findAll(html)) {
            out.append(html.substring(last, match.range.first).replace(whitespace, " "))
            out.append(match.value)
            last = match.range.last + 1
        }
        out.append(html.substring(last).replace(whitespace, " "))
        return out.toString()
    }
}
