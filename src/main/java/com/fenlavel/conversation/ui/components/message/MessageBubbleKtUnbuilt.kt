package com.fenlavel.conversation.ui.components.message

import android.text.SpannableStringBuilder
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContactPage
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BeeperThemeSettings
import com.fenlavel.conversation.R
import com.fenlavel.conversation.ui.components.content.FileContent
import com.fenlavel.conversation.ui.components.content.RenderedText
import com.fenlavel.conversation.ui.components.content.TextContent
import com.fenlavel.conversation.ui.components.content.VoiceContent
import com.fenlavel.conversation.ui.components.content.toRenderedText
import com.fenlavel.conversation.ui.components.content.util.MessagePreprocessor
import com.fenlavel.conversation.ui.components.content.util.MessageTextRenderer
import com.fenlavel.conversation.ui.components.content.util.processors.LinkPostProcessor
import com.fenlavel.conversation.ui.components.content.util.processors.MentionsPostProcessor
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.ui.dashedBorder
import icons.BeeperIcons
import org.koin.compose.koinInject
import plugins.applyCustomPlugins
import spans.applySpans
import text.TextProcessor
import timber.log.Timber

@Composable
fun BubbleContent(
    message: Message,
    textColor: Color,
    obscure: Boolean = false,
    onUrlClicked: (String) -> Boolean,
    mentionsPostProcessor: () -> MentionsPostProcessor,
    messageSendStatus: MessageSendStatus,
    onLongClick: () -> Unit,
    onMessageWithStatusLoaded: (RenderedText) -> Unit = {},
) {
    val context = LocalContext.current
    // Voice messages show only the title and return early, so no file or text content is rendered
    // for them.
    if (message.isVoice) {
        // remember is keyed on messageSendStatus, so the title is rebuilt when the status
        // changes.
        val voiceRenderedText = remember(messageSendStatus) {
            val voiceMessageTitle = context.getString(R.string.conversation_message_voice_message)
            voiceMessageTitle.toRenderedText(messageSendStatus)
        }
        TextContent(
            renderedText = voiceRenderedText,
            textColor = textColor,
            isLink = false,
        )
        return
    }
    // Unlike voice messages, this does not return. The label is followed by the file and text
    // content below.
    if (message.isForwarded) {
        val forwardedMessageRenderedText = remember(messageSendStatus) {
            val forwardedMessageTitle = context.getString(R.string.conversation_message_forwarded_message)
            forwardedMessageTitle.toRenderedText(messageSendStatus)
        }
        TextContent(
            renderedText = forwardedMessageRenderedText,
            textColor = textColor,
            isLink = false,
        )
    }
    val textBody = message.text
    val fileBody = message.file?.let {
        if (textBody != null) {
            // the text is rendered separately, so the file content leaves out its name
            it.copy(name = null)
        } else {
            it
        }
    }

    if (fileBody != null) {
        // A null or any other mimetype falls back to the generic file icon.
        val fileIcon = when (fileBody.mimetype) {
            in listOf("text/vcard") -> Icons.Outlined.ContactPage
            else -> BeeperIcons.File
        }

        FileContent(
            file = fileBody,
            sent = message.isSent,
            icon = fileIcon,
        )
    }

    // File content is emitted before this block, so a message with both a file and text shows the
    // file first.
    when (message.content) {
        MessageContentType.NOTICE,
        MessageContentType.TEXT,
            -> {
            // This returns without text, but any file content above has already been emitted.
            if (!message.hasTextContent) {
                return
            }
            val linksTextStyle = linkColor(textColor = textColor, isOutgoing = message.isSent)
            val textWithStatus = message.renderedTextWithStatus(
                textColor = textColor,
                mentionsPostProcessor = mentionsPostProcessor,
                messageSendStatus = messageSendStatus,
            )
            // This runs during composition, so it fires on every recomposition, not once per
            // message.
            onMessageWithStatusLoaded(textWithStatus)

            TextContent(
                renderedText = textWithStatus,
                emojiOnly = message.isEmojiOnly,
                sent = message.isSent,
                textColor = textColor,
                isLink = true,
                linksTextStyle = linksTextStyle,

                onLongClick = onLongClick,
                onUrlClicked = onUrlClicked,
                blur = obscure
            )
        }

        MessageContentType.AUDIO -> {
            message.audio?.let {
                VoiceContent(
                    audio = it,
                    sent = message.isSent
                )
            }
        }

        MessageContentType.VOICE -> {
            message.voice?.let {
                VoiceContent(
                    audio = it,
                    sent = message.isSent
                )
            }
        }

        else -> {
            // IMAGE and STICKER use the image body and VIDEO uses the video body. FILE has no
            // caption. Any other type reaching this branch throws.
            val postProcessedText = when (message.content) {
                MessageContentType.IMAGE, MessageContentType.STICKER -> message.image?.body
                MessageContentType.VIDEO -> message.video?.body
                MessageContentType.FILE -> null
                else -> throw IllegalArgumentException("Didn't handle ${message.content}")
            }

            // The message text wins over the media body. Only this path reports through
            // onMessageWithStatusLoaded.
            val text = if (textBody != null) {
                val renderedText = message.renderedTextWithStatus(
                    textColor = textColor,
                    mentionsPostProcessor = mentionsPostProcessor,
                    messageSendStatus = messageSendStatus,
                )
                onMessageWithStatusLoaded(renderedText)
                renderedText
            } else if (postProcessedText != null) {
                // The media body gets spans and plugins, but not the link and mention processing
                // that renderedTextWithStatus applies.
                val sequence = SpannableStringBuilder(postProcessedText)
                applySpans(sequence)
                applyCustomPlugins(sequence)
                sequence.toRenderedText(messageSendStatus)
            } else {
                null
            }

            if (text != null) {
                TextContent(
                    renderedText = text,
                    textColor = textColor,
                    isLink = true,
                    onLongClick = onLongClick,
                    onUrlClicked = onUrlClicked,
                    blur = obscure
                )
            }
        }
    }
}

/**
 * Renders the message text (rich or plain) with links and mentions, together with its send status.
 */
@Composable
fun Message.renderedTextWithStatus(
    textColor: Color,
    mentionsPostProcessor: () -> MentionsPostProcessor,
    messageSendStatus: MessageSendStatus,
): RenderedText {
    val messageTextRenderer = koinInject<MessageTextRenderer>()
    val messageRepository = koinInject<MessagePreprocessor>()
    val context = LocalContext.current
    // These processors are remembered so they are not rebuilt on every recomposition.
    val textProcessor = remember { TextProcessor(context) }
    val linkProcessor = remember { LinkPostProcessor() }

    val text = this.text
    // A missing text is treated as an empty body.
    val textBody = text?.body ?: ""

    val linkColor = linkColor(textColor, isSent)

    // formattedBody is used only for the Matrix HTML format. Any other format falls back to the
    // plain body.
    val htmlContent = text?.takeIf { it.format == "org.matrix.custom.html" }?.formattedBody

    val messageTextWithStatus: RenderedText =
        remember(textBody, htmlContent, messageSendStatus, isEdited, linkColor) {
            val what = "messageTextWithStatusDbg"

            Timber.d("$what Bef. messageTextWithStatus")
            val value = if (htmlContent != null) {
                // The HTML path runs preprocess, then render with links and mentions, then
                // textProcessor.
                val preprocessedMessage = messageRepository.preprocessRawMessage(htmlContent)
                val postProcessedMessage = messageTextRenderer.render(
                    preprocessedMessage,
                    linkColor,
                    linkProcessor,
                    mentionsPostProcessor(),
                )
                textProcessor.process(postProcessedMessage, linkColor)
                    .toRenderedText(messageSendStatus)
                    .also {
                        Timber.d("$what Aft. RichText messageTextWithStatus")
                    }
            } else {
                // The plain path runs textProcessor first. Links and mentions are then applied in
                // place on a mutable copy.
                val renderedText = textProcessor.process(textBody, linkColor)
                val builder = SpannableStringBuilder(renderedText)
                linkProcessor.process(builder, linkColor)
                mentionsPostProcessor().process(builder, linkColor)
                builder.toRenderedText(messageSendStatus).also {
                    Timber.d("$what Aft. PlainText messageTextWithStatus")
                }
            }
            value
        }
    return messageTextWithStatus
}
