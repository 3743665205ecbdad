package app.linkify

import android.text.Spannable
import androidx.core.text.util.LinkifyCompat
import java.util.regex.Matcher

/**
 * The link helpers LinkFixer runs: the platform's link detection by mask, and the URL a match
 * gets under one of the given schemes.
 */
object SpanUtils {
    fun flags(spannable: Spannable, mask: Int): Boolean = LinkifyCompat.addLinks(spannable, mask)

    /**
     * A URL that starts with one of the schemes (in any case) gets that scheme's own spelling;
     * one that starts with none gets the first scheme in front.
     */
    @Suppress("UNUSED_PARAMETER")
    fun makeUrl(url: String, schemes: Array<String>, matcher: Matcher): String {
        for (scheme in schemes) {
            if (url.regionMatches(0, scheme, 0, scheme.length, ignoreCase = true)) {
                return scheme + url.substring(scheme.length)
            }
        }
        return if (schemes.isNotEmpty()) schemes[0] + url else url
    }
}
