package postprocessors

import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import app.text2.LinkFixer
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle
import qs.a_2

/**
 * Runs LinkFixer.linkify, then the scheme step. The scheme step comes last so it also
 * covers URLSpans present after linkify.
 */
class UntaggedLinkPostProcessor : EventHtmlRenderer.SpannableStyler {

    override fun apply(renderedText: Spannable, style: EventHtmlStyle) {
        try {
            LinkFixer.linkify(renderedText)
            renderedText.prependHttps()
        } catch (e: Exception) {
            val logger = a_2.a
            logger.m("UntaggedLinkPostProcessor")
            logger.c("addLinkSpansException: $e")
        }
    }

    companion object {
        /**
         * A letter, then letters, digits, '+', '.' or '-', ending in ':' at the very start, e.g.
         * "mailto:" or "https:".
         */
        val schemePattern = "^[a-zA-Z][a-zA-Z0-9+.-]*:".toRegex()

        /**
         * Prepend 'https://' to URLs that don't already have a scheme.
         *
         * This function should be safe to call multiple times: a link that
         * already got the prefix has a scheme and is left alone.
         */
        fun Spannable.prependHttps() {
            for (span in getSpans(0, length, URLSpan::class.java) ?: emptyArray()) {
                val start = getSpanStart(span)
                val end = getSpanEnd(span)
                val url = span.url
                if (!schemePattern.containsMatchIn(url)) {
                    removeSpan(span)
                    // A URLSpan's url can't be changed, so the span is replaced over the same
                    // range.
                    setSpan(URLSpan("https://$url"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
