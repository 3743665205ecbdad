/*
 * Rewrites the URL spans of a Spannable in stages inside linkify, all feeding one list, linkQueue.
 * Spans already present are queued as important. Web, e-mail and phone links are detected on a
 * copy with brackets percent-escaped, then copied back at mapped offsets. Every span is then
 * removed, adjusted for phone length, a mailto: prefix, a trailing slash or an unmatched ')', and
 * queued, and geo links are added and queued the same way. Finally the queue is sorted,
 * overlapping neighbours are pruned, and the survivors are set back on the Spannable, which by
 * then holds no other URLSpan.
 */
package app.text2

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import app.linkify.SpanUtils
import java.util.Locale
import java.util.regex.Pattern

/**
 * Adds URL spans to a [Spannable]: keeps the links that are already there, detects
 * web, e-mail, phone and geo links, and drops links that overlap each other.
 */
internal object LinkFixer {

    /**
     * A pending span with its range in the original text; important marks spans that were on the
     * text before linkify ran, and the overlap pass keeps those over detected ones when a pair
     * collides.
     */
    data class LinkSpec(
        val span: URLSpan,
        val start: Int,
        val end: Int,
        val important: Boolean
    )

    /**
     * Orders linkQueue before the overlap pass, which only ever compares each entry with the one
     * that follows it in this order.
     */
    private val transformFilter = OrderingComparator(0)

    // A geo URI: latitude, longitude and an optional altitude, then optional ;parameters and a
    // ?query (e.g. "geo:48.85,2.35;u=35?z=12").
    private val GEO_URL = Regex("""geo:-?\d+(?:\.\d+)?,-?\d+(?:\.\d+)?(?:,-?\d+(?:\.\d+)?)?(?:;[\w.=-]+)*(?:\?[\w.,=&%+-]*)?""")

    /**
     * Rejects a match directly preceded by a zero-width space, so text marked that way is not
     * turned into a geo link; a match at offset 0 has no preceding character and is always
     * accepted.
     */
    private val matchFilter =
        Linkify.MatchFilter { s: CharSequence, start: Int, end: Int ->
            when (start) {

                0 -> true

                else -> s[start - 1] != '\u200B'
            }
        }


    // brackets are escaped before link detection and the offsets are mapped back afterwards
    fun linkify(spannable: Spannable) {

        // maps an offset in the escaped text back to an offset in the original text
        fun adjustOffset(original: Int, originalText: String): Int {
            // o walks the escaped text and s the original; each bracket in the original advances o
            // by 3 because it became %5B or %5D. Example: original "a[b" is escaped to "a%5Bb",
            // and escaped offset 4 ('b') gives s = 2, the 'b' in the original.
            var o = 0
            var s = 0
            while (o < original && s < originalText.length) {
                when (originalText[s]) {

                    '[', ']' -> o += 3

                    else -> o += 1
                }
                s += 1
            }
            return s.coerceAtMost(originalText.length)
        }

        val linkQueue = mutableListOf<LinkSpec>()

        // keep the links that are already there as important ones
        spannable.getSpans(
            0,
            spannable.length,
            URLSpan::class.java
        ).forEach { urlSpan: URLSpan ->
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            // The URL is trimmed into a new URLSpan; the span itself stays on the text until the
            // pass below removes it.
            val url = urlSpan.url.trim()
            linkQueue.add(
                LinkSpec(
                    span = URLSpan(url),
                    start = start,
                    end = end,
                    important = true
                )
            )
        }


        val originalText = spannable.toString()
        // Each bracket becomes three characters, so offsets on escapedSpannable run two ahead for
        // every bracket before them; adjustOffset maps them back below.
        val escapedText = originalText
            .replace("[", "%5B")
            .replace("]", "%5D")
        val escapedSpannable = SpannableString(escapedText)
        SpanUtils.flags(
            escapedSpannable,
            Linkify.WEB_URLS
                    or Linkify.EMAIL_ADDRESSES
                    or Linkify.PHONE_NUMBERS
        )
        escapedSpannable
            .getSpans(
                0,
                escapedSpannable.length,
                URLSpan::class.java
            )
            .forEach { urlSpan ->
                val start = escapedSpannable.getSpanStart(urlSpan)
                val end = escapedSpannable.getSpanEnd(urlSpan)
                val adjustedStart = adjustOffset(start, originalText)
                val adjustedEnd = adjustOffset(end, originalText)
                // The escapes are reversed in the URL, and the span is put straight on the
                // original spannable, so the next pass handles it together with the spans that
                // were already there.
                val unescapedURL = urlSpan.url
                    .replace("%5B", "[")
                    .replace("%5D", "]")
                spannable.setSpan(
                    URLSpan(unescapedURL),
                    adjustedStart,
                    adjustedEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        // Every URLSpan now on the text, pre-existing or just detected, is removed and queued as
        // not important after the fixes below; pre-existing links therefore reach the queue twice,
        // once as important from the first pass.
        spannable.getSpans(
            0,
            spannable.length,
            URLSpan::class.java
        ).forEach { urlSpan: URLSpan ->
            var start = spannable.getSpanStart(urlSpan)
            var end = spannable.getSpanEnd(urlSpan)
            spannable.removeSpan(urlSpan)

            // Don't linkify a phone number that is shorter than 7 characters.
            if (urlSpan.url?.startsWith("tel:") == true) {

                // end - start > 6 keeps numbers of 7 or more characters: "555-1234" (8) is queued,
                // "12345" (5) is dropped.
                if (end - start > 6) linkQueue.add(
                    LinkSpec(
                        span = URLSpan(urlSpan.url),
                        start = start,
                        end = end,
                        important = false
                    )
                )
                return@forEach
            }

            if (urlSpan.url?.startsWith("mailto:") == true) {
                // Steps back over the 7 characters of "mailto:". If the text there spells it out,
                // the span widens to cover the prefix. Otherwise, or when the match starts within
                // the first 7 characters, start + 7 restores the detected start. The URL keeps its
                // mailto: scheme in every case.
                start -= 7
                if (start >= 0) {
                    if ("mailto:" == spannable.subSequence(start, start + 7)
                            .toString()
                    ) {
                        linkQueue.add(
                            LinkSpec(
                                span = URLSpan(urlSpan.url),
                                start = start,
                                end = end,
                                important = false
                            )
                        )
                    } else {
                        linkQueue.add(
                            LinkSpec(
                                span = URLSpan(urlSpan.url),
                                start = start + 7,
                                end = end,
                                important = false
                            )
                        )
                    }
                } else {
                    linkQueue.add(
                        LinkSpec(
                            span = URLSpan(urlSpan.url),
                            start = start + 7,
                            end = end,
                            important = false
                        )
                    )
                }
                return@forEach
            }

            // Trailing slash
            if (end < spannable.length
                && spannable[end] == '/'
            ) {
                // A '/' right after the span is absorbed: end grows by one and '/' is appended to
                // the URL, so a span on "example.com" followed by '/' becomes "example.com/". This
                // check comes before the parenthesis one, so such a span gets no further
                // adjustment.
                linkQueue.add(
                    LinkSpec(
                        span = URLSpan(urlSpan.url + "/"),
                        start = start,
                        end = ++end,
                        important = false
                    )
                )
                return@forEach
            }

            // Drop a trailing ')' when the parentheses inside the link are unbalanced
            if (spannable[end - 1] == ')') {

                // balance starts at 1 for the final ')', and the loop walks backwards from the
                // character before it down to start + 1, so the span's first character is not
                // counted. For "Foo_(bar)" it ends at 0 and the ')' stays; for "page)" it stays at
                // 1.
                var balance = 1

                for (pos in end - 2 downTo start + 1) {

                    when (spannable[pos]) {

                        '(' -> {

                            balance--
                        }
                        ')' -> {

                            balance++
                        }
                    }
                }

                // A nonzero balance means the final ')' has no matching '(' in the scanned range,
                // so both the range and the URL lose it; removeSuffix leaves a URL that does not
                // end in ')' unchanged.
                if (balance != 0) {

                    // The new target is the detected URL without the ')'.
                    linkQueue.add(
                        LinkSpec(
                            span = URLSpan(
                                urlSpan.url.removeSuffix(")")
                            ),
                            start = start,
                            end = end - 1,
                            important = false
                        )
                    )
                    return@forEach
                }
            }

            linkQueue.add(
                LinkSpec(
                    span = URLSpan(urlSpan.url),
                    start = start,
                    end = end,
                    important = false
                )
            )

        }



        // geo: links


        GEO_URL
            .toPattern()
            .let { pattern: Pattern ->

                val scheme = "geo:"
                val scheme_t = arrayOf("geo:")

                when {

                    // On API 28 and above, Linkify.addLinks applies the pattern with matchFilter
                    // and no transform filter; below that, the same matching is done by hand.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {

                        Linkify.addLinks(
                            spannable,
                            pattern,
                            scheme,
                            scheme_t,
                            matchFilter,
                            null
                        )
                    }

                    else -> {

                        // Lowercasing with Locale.ROOT keeps the scheme list independent of the
                        // device locale.
                        val schemes: Array<String> = arrayOf(
                            scheme.lowercase(Locale.ROOT),
                            scheme_t[0].lowercase(Locale.ROOT)
                        )

                        pattern
                            .matcher(spannable)
                            .apply {

                                // Each match that passes matchFilter gets a URLSpan whose URL
                                // comes from SpanUtils.makeUrl, given the matched text, the
                                // schemes and this Matcher.
                                while (find()) {

                                    val start = start()
                                    val end = end()

                                    if (matchFilter.acceptMatch(
                                            spannable,
                                            start,
                                            end
                                        )
                                    ) {

                                        group(0)
                                            .let { url ->

                                                if (url != null) {

                                                    spannable.setSpan(
                                                        URLSpan(
                                                            SpanUtils.makeUrl(
                                                                url,
                                                                schemes,
                                                                this
                                                            )
                                                        ),
                                                        start,
                                                        end,
                                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                    )
                                                }
                                            }
                                    }
                                }
                            }
                    }
                }
            }


        // The earlier pass removed every URLSpan, so only the geo spans just added are found here,
        // and they are moved into the queue as not important.
        spannable.getSpans(
            0,
            spannable.length,
            URLSpan::class.java
        ).forEach { urlSpan: URLSpan ->
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            spannable.removeSpan(urlSpan)
            linkQueue.add(
                LinkSpec(
                    span = URLSpan(urlSpan.url),
                    start = start,
                    end = end,
                    important = false
                )
            )
        }

        // remove overlapping spans
        var i = 0
        linkQueue.sortWith(transformFilter)
        var l = linkQueue.size
        // Compares each entry a with the next one, b. After a removal i is not advanced, so the
        // entry that slid into place is compared next, and l tracks the shrinking size.
        while (i < l - 1) {
            val a = linkQueue[i]
            val b = linkQueue[i + 1]
            var remove = -1

            // This holds when b starts inside a. Example: a = [0,10) and b = [5,20), neither
            // important, is a partial overlap; a is 10 long and b is 15, so a (index i) is
            // removed.
            if (a.start <= b.start && b.start < a.end) {
                remove = when {

                    // keep the important one
                    a.important != b.important ->
                        if (!a.important)
                            i
                        else
                            i + 1

                    // partial overlap: drop the shorter one, keep both if equally long
                    b.end > a.end -> {
                        val aLength = a.end - a.start
                        val bLength = b.end - b.start
                        when {

                            aLength < bLength ->
                                i

                            aLength > bLength ->
                                i + 1

                            else ->
                                -1
                        }
                    }

                    // b is inside a
                    else ->
                        i + 1
                }
                if (remove != -1) {
                    linkQueue.removeAt(remove)
                    l--
                    continue
                }
            }
            i++
        }
        // Every surviving entry, important or not, is set with exclusive bounds, so text inserted
        // at either edge does not join the link.
        linkQueue.forEach { linkSpec ->
            spannable.setSpan(
                linkSpec.span,
                linkSpec.start,
                linkSpec.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
