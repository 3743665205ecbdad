/*
 * Turns link spans in rendered message text into styled user-mention and room links, and removes
 * the spans nested inside each link. process wraps addLinkSpans so that any exception is logged
 * instead of thrown. For each URLSpan, PermalinkParser chooses the case: user permalinks get a
 * LinkSpan and bold, room permalinks get a foreground colour, and all other URLs are skipped. A
 * click span is added only when clickable is true and an action was set.
 */
package com.fenlavel.conversation.ui.components.content.util.processors

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import clickable.ClickableSpanWrapper
import com.fenlavel.conversation.ui.components.content.util.MessageTextRenderer
import links.LinkSpan
import logging.Logger
import permalink.Permalink
import permalink.PermalinkParser

class MentionsPostProcessor(
    val clickable: Boolean,
    val onMentionClick: (String) -> Unit,
    val onRoomClick: (String) -> Unit,
) : MessageTextRenderer.SpanPostProcessor {
    /**
     * Catching here keeps one malformed link from breaking rendering of the whole message; the
     * error is only logged.
     */
    override fun process(renderedText: Spannable, color: Color?) {
        try {
            addLinkSpans(renderedText, color)
        } catch (e: Exception) {
            Logger.tag("MentionsPostProcessor")
            Logger.error("addLinkSpansException: $e")
        }
    }

    fun addLinkSpans(renderedText: Spannable, color: Color?) {
        renderedText.getSpans(0, renderedText.length, URLSpan::class.java).forEach { url ->
            val start = renderedText.getSpanStart(url)
            val end = renderedText.getSpanEnd(url)

            // This is set inside the buildList block. It stays null when the room part contains
            // '#', and then no click span is attached.
            var action: (() -> Unit)? = null
            val spans = buildList<CharacterStyle> {
                when (val data = PermalinkParser.parse(url.url)) {
                    is Permalink.UserPermalink -> {
                        action = { onMentionClick(data.userId) }
                        add(
                            LinkSpan(
                                color = (color ?: Color(0xFF007AFF)).toArgb(),
                                matrixId = data.userId,
                                label = renderedText.subSequence(start, end).toString()
                            )
                        )
                        add(StyleSpan(Typeface.BOLD))
                    }

                    is Permalink.RoomPermalink -> {
                        // Room aliases get no click action.
                        if (data.roomIdOrAlias.contains('#')) {
                            action = null
                        } else {
                            action = { onRoomClick(data.roomIdOrAlias) }
                        }
                        add(ForegroundColorSpan((color ?: Color(0xFF007AFF)).toArgb()))
                    }

                    else -> return@forEach
                }
            }
            // Remove existing spans that lie within the link range.
            renderedText.getSpans(start, end, Object::class.java)
                .forEach {
                    // Only spans lying wholly inside the link are removed, and this includes the
                    // original URLSpan itself. Spans that only partly overlap the link are kept.
                    if (renderedText.getSpanStart(it) >= start && renderedText.getSpanEnd(it) <= end) {
                        renderedText.removeSpan(it)
                    }
                }
            if (clickable) {
                action?.let {
                    renderedText.setSpan(
                        ClickableSpanWrapper(action = it),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            // The new spans are set after the removal pass, so that pass cannot remove them.
            spans.forEach {
                renderedText.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
