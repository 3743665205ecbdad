/*
 * Turns a stored message into styled text and caches it for display. The renderer and normalizer
 * come from Koin. Inside remember, one of two paths runs. Formatted HTML is normalized and
 * rendered with both post-processors, then room mentions are highlighted. Plain content has room
 * mentions highlighted first, and then the processors add spans in place. Either result is frozen
 * into a SpannedString and passed to buildTextContent, together with the edit flag, send state and
 * expiry.
 */
package com.fenlavel.conversation.ui.components.content.util

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.content.buildTextContent
import com.fenlavel.conversation.ui.components.message.MessageSendState
import com.fenlavel.database.persistent.messages.MessageEntity
import app.html.spans.RoomMentionHighlighter
import org.koin.compose.koinInject
import postprocessors.MentionsPostProcessor
import postprocessors.UntaggedLinkPostProcessor

@Composable
fun createMessageContent(
    message: MessageEntity,
    roomMentionHighlighter: RoomMentionHighlighter?,
    style: EventHtmlStyle,
    mentionsPostProcessor: MentionsPostProcessor,
    messageSendStatus: MessageSendState,
): SpannedWrapper {
    val inlineEdited = message.isEdited
    val textMessage = message.textContent
    val linkColor = style.linkColor
    val renderer = koinInject<EventHtmlRenderer>()
    val htmlNormalizer = koinInject<HtmlNormalizer>()
    val context = LocalContext.current
    // Only these four keys rebuild the text; a change to style, mentionsPostProcessor or
    // message.expiry alone keeps the cached result.
    return remember(textMessage, messageSendStatus, inlineEdited, roomMentionHighlighter) {
        // A new link processor is created on each rebuild, so no span state carries over between
        // messages.
        val untaggedLinkProcessor = UntaggedLinkPostProcessor()
        // A null textContent gives an empty string, so the plain path still builds text.
        val content: CharSequence = textMessage?.content ?: ""
        // The HTML path is chosen only when plainText equals this marker and formattedContent is
        // not null. In every other case the plain path runs.
        val htmlContent =
            textMessage.takeIf { it?.plainText == "org.matrix.custom.html" }
                ?.formattedContent
        val text =
            if (htmlContent != null) {
                SpannedString.valueOf(
                    renderer
                        .renderHtml(
                            htmlNormalizer.normalize(htmlContent),
                            style,
                            untaggedLinkProcessor,
                            mentionsPostProcessor,
                        )
                        .let {
                            // Here highlighting runs after the post-processors, which is the
                            // reverse of the plain path. A null highlighter leaves the rendered
                            // text unchanged.
                            roomMentionHighlighter?.highlightRoomMentions(it, linkColor)
                                ?: it
                        }
                )
            } else {
                // A mutable copy is needed because both processors add spans directly to this
                // builder.
                SpannableStringBuilder(
                        roomMentionHighlighter?.highlightRoomMentions(content, linkColor)
                            ?: content
                    )
                    .apply {
                        untaggedLinkProcessor.apply(this, style)
                        mentionsPostProcessor.apply(this, style)
                    }
                    .let { SpannedString.valueOf(it) }
            }
        // The expiry is read inside the cached block. A later change to expiry alone is not
        // reflected until one of the remember keys changes.
        buildTextContent(context, text, inlineEdited, messageSendStatus, message.expiry)
    }
}
