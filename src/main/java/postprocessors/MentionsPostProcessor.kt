/*
 * Rewrites URL spans in rendered message text into mention pills and into colored room or message
 * links with click actions. For each URLSpan, LinkParser.parseLink decides the kind, and kinds
 * other than the two handled ones are skipped untouched. For a handled link, every span inside its
 * range is removed first; then a click span, if enabled, and the new style spans are set on that
 * same range. Exceptions from this work are caught in apply and are not rethrown.
 */
package postprocessors

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.ui.graphics.toArgb
import app.route.LinkParser
import app.route.LinkResult
import app.text2.ActionSpan
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle
import com.fenlavel.conversation.ui.components.content.util.createStyledPillSpan
import qs.a_2

/**
 * onMentionClick receives a user id, onRoomClick a room id or alias, and onMessageLinkClick a room
 * id or alias together with an event id.
 */
class MentionsPostProcessor(
    val context: Context,
    val homeserverName: String?,
    val linkifyEnabled: Boolean,
    val onMentionClick: (String) -> Unit,
    val onRoomClick: (String) -> Unit,
    val onMessageLinkClick: (String, String) -> Unit
) : EventHtmlRenderer.SpannableStyler {

    override fun apply(renderedText: Spannable, style: EventHtmlStyle) {
        try {
            addLinkSpans(renderedText, style)
        } catch (e: Exception) {
            // A failure partway through leaves the links handled before it already rewritten, and
            // the rest unchanged.
            val logger = a_2.a
            logger.m("MentionsPostProcessor")
            logger.c("addLinkSpansException: $e")
        }
    }

    fun addLinkSpans(renderedText: Spannable, style: EventHtmlStyle?) {
        // The URLSpans are collected once, before any change, so spans removed or added inside the
        // loop do not change which links are visited.
        val existingTags = renderedText.getSpans(0, renderedText.length, URLSpan::class.java)
        for (span in existingTags) {
            val start = renderedText.getSpanStart(span)
            val end = renderedText.getSpanEnd(span)
            val stylesAndSpans = mutableListOf<CharacterStyle>()
            val action: (() -> Unit)?

            val result = LinkParser.parseLink(span.url, homeserverName)
            
            // The pill text is the link's own visible text between start and end.
            when (result) {
                is LinkResult.MxcLink -> {
                    action = { onMentionClick(result.userId) }
                    stylesAndSpans.add(createStyledPillSpan(
                        style,
                        context,
                        result.isDirect,
                        result.mxcUri,
                        renderedText.subSequence(start, end).toString()
                    ))
                    // A null style, as when addLinkSpans is called directly, still makes mentions
                    // bold; with a style present, boldMentions decides.
                    if (style == null || style.boldMentions) {
                        stylesAndSpans.add(StyleSpan(Typeface.BOLD))
                    }
                }
                is LinkResult.MatrixPermalink -> {
                    // A room alias (starting with '#') still gets its color but no click action.
                    if (result.roomIdOrAlias.startsWith('#')) {
                        action = null
                    } else {
                        // The event id chooses the callback: a permalink with an event id goes to
                        // onMessageLinkClick, and one without goes to onRoomClick.
                        action = {
                            val eventId = result.eventId
                            if (eventId != null) {
                                onMessageLinkClick(result.roomIdOrAlias, eventId)
                            } else {
                                onRoomClick(result.roomIdOrAlias)
                            }
                        }
                    }
                    // Without a style, a permalink gets no color span, only its click action when
                    // one applies.
                    if (style != null) {
                        stylesAndSpans.add(ForegroundColorSpan(style.linkColor.toArgb()))
                    }
                }
                else -> continue
            }

            // Remove every span that lies fully inside this link's range.
            for (subSpan in renderedText.getSpans(start, end, Any::class.java)) {
                // Only spans lying fully inside the range are removed, the original URLSpan among
                // them; a span that starts before or ends after the link is kept.
                if (
                    renderedText.getSpanStart(subSpan) >= start &&
                    renderedText.getSpanEnd(subSpan) <= end
                ) {
                    renderedText.removeSpan(subSpan)
                }
            }

            // When linkify is off, or for an alias permalink, no ActionSpan is set, but the pill
            // or color spans still are.
            if (linkifyEnabled && action != null) {
                renderedText.setSpan(ActionSpan(action), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Each style span covers exactly the link's range with exclusive ends, so text typed
            // at either edge does not take on the style.
            stylesAndSpans.forEach { 
                renderedText.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
