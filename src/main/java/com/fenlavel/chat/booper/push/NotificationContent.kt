/*
 * Turns a stored message into the text a chat notification shows, plus an optional media preview
 * and a flag for smart replies. fromMessage branches on the message type. Text and call-action
 * messages go through MessagePreviewFormatter. Media types use a localized fixed string and take
 * the uri and MIME type from NotificationPreview. Reactions are described by ReactionText in terms
 * of the message they react to. Any other type falls back to a generic "sent a message" string.
 */
package com.fenlavel.chat.booper.push

import android.content.Context
import android.net.Uri
import com.fenlavel.android.R
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import app.bridge.protocols.BridgeRegistry
import com.fenlavel.bridge.ProtocolRegistry
import com.fenlavel.formatting.MessagePreviewFormatter
import app.chat.reactions.ReactionSender
import app.chat.reactions.ReactionText

/**
 * useSmartReplies defaults to false, so only the text, image and video branches can turn replies
 * on. messageContentType defaults to TEXT, but a reaction passes the type of the message it reacts
 * to, and that type is null when that message is absent.
 */
data class NotificationContent(
    val contentText: String,
    val contentCaption: String? = null,
    val contentPath: Uri? = null,
    val contentMimeType: String? = null,
    val useSmartReplies: Boolean = false,
    val messageContentType: MessageContentType? = MessageContentType.TEXT
) : org.koin.core.component.KoinComponent {
    object NotificationContentFactory {
        /**
         * sender is used only for reactions, and so is reactedToMessage. preview is used only for
         * image, video, sticker and location messages.
         */
        fun fromMessage(
            context: Context,
            message: MessageEntity,
            sender: String,
            preview: NotificationPreview?,
            reactedToMessage: MessageEntity?,
            formatter: MessagePreviewFormatter
        ): NotificationContent {
            val textContent = message.textContent
            qs.a_2.a.m("NotificationContent")
            qs.a_2.a.a("Building a notification for message ${message.originalId}")
            return when (message.type) {
                MessageContentType.TEXT, MessageContentType.CALL_ACTION_MESSAGE -> {
                    // formattedContent wins over plain content when it is present, and the
                    // formatter receives both the plain text and this choice.
                    val content = textContent?.let { it.formattedContent ?: it.content }
                    // The network name is only resolved for messages that mention the whole room
                    val resolvedNetworkName =
                        if (message.mentions?.contains("@room") == true) {
                            // When no protocol is set, the name stays null and the formatted text
                            // is left unchanged.
                            message.protocol?.let { network ->
                                BridgeRegistry.forProtocol(ProtocolRegistry.fromId(network)).getDisplayName()
                            }
                        } else {
                            null
                        }
                    // replace swaps every "@room". For example, with a display name N, "@room
                    // lunch?" becomes "N lunch?".
                    NotificationContent(
                        // A room-wide mention reads as the network's name.
                        contentText = formatter.formatPreview(textContent?.content, content)
                            .let { text -> resolvedNetworkName?.let { text.replace("@room", it) } ?: text },
                        useSmartReplies = true,
                        messageContentType = message.type
                    )
                }

                // FILE and AUDIO show the same "sent a file" string, with no preview and no smart
                // replies.
                MessageContentType.FILE -> {
                    val text = context.getString(R.string.notification_sent_a_file)
                    NotificationContent(
                        contentText = text,
                        messageContentType = message.type
                    )
                }

                MessageContentType.AUDIO -> {
                    val text = context.getString(R.string.notification_sent_a_file)
                    NotificationContent(
                        contentText = text,
                        messageContentType = message.type
                    )
                }

                // A blank or missing caption falls back to the picture string. For example, a
                // caption of "  " gives "sent a picture", a null contentCaption and no smart
                // replies, while "nice" gives the formatted caption for both text and caption,
                // with replies on.
                MessageContentType.IMAGE -> {
                    val caption = getMediaCaption(message)
                    val instagramPreview = caption
                        ?.takeIf { it.isNotBlank() }
                        ?.let { formatter.formatPreview(it, null) }
                    val instagramPostMessageText =
                        instagramPreview ?: context.getString(R.string.notification_sent_a_picture)
                    NotificationContent(
                        contentText = instagramPostMessageText,
                        contentPath = preview?.uri,
                        contentMimeType = preview?.mimeType,
                        useSmartReplies = !caption.isNullOrBlank(),
                        contentCaption = instagramPreview,
                        messageContentType = message.type
                    )
                }

                // The text is always the fixed video string, and the caption only decides whether
                // smart replies are offered.
                MessageContentType.VIDEO -> {
                    val text = context.getString(R.string.notification_sent_a_video)
                    NotificationContent(
                        contentText = text,
                        contentPath = preview?.uri,
                        contentMimeType = preview?.mimeType,
                        useSmartReplies = !getMediaCaption(message).isNullOrBlank(),
                        messageContentType = message.type
                    )
                }

                MessageContentType.VOICE -> {
                    val text = context.getString(R.string.notification_sent_a_voice_note)
                    NotificationContent(
                        contentText = text,
                        messageContentType = message.type
                    )
                }

                MessageContentType.STICKER -> {
                    val text = context.getString(R.string.notification_sent_a_sticker)
                    NotificationContent(
                        contentText = text,
                        contentPath = preview?.uri,
                        contentMimeType = preview?.mimeType,
                        useSmartReplies = false,
                        messageContentType = message.type
                    )
                }
                // Notice and nudge text is shown raw, without the formatter, and falls back to the
                // generic string when there is no text content.
                MessageContentType.NOTICE, MessageContentType.NUDGE -> {
                    val noticeMessageText = textContent?.content
                        ?: context.getString(R.string.notification_sent_a_message)
                    NotificationContent(noticeMessageText, messageContentType = message.type)
                }
                MessageContentType.LOCATION -> {
                    val text = context.getString(R.string.notification_sent_their_location)
                    NotificationContent(
                        contentText = text,
                        contentPath = preview?.uri,
                        contentMimeType = preview?.mimeType,
                        messageContentType = message.type
                    )
                }
                MessageContentType.REACTION -> {
                    // A reaction with no description is passed on as an empty string and not
                    // skipped.
                    val reactionText = message.reactionContentEntity?.description ?: ""
                    val localizedMessageReactedTo = ReactionText.describeReactedMessage(context, reactedToMessage)
                    val reactionSender = ReactionSender.Other(sender)
                    val localizedText = ReactionText.describeReaction(context, localizedMessageReactedTo, reactionText, reactionSender)
                    NotificationContent(localizedText, messageContentType = reactedToMessage?.type)
                }
                else -> {
                    val unsupportedMessageText = context.getString(R.string.notification_sent_a_message)
                    NotificationContent(unsupportedMessageText, messageContentType = message.type)
                }
            }
        }

        /**
         * Only IMAGE and VIDEO carry captions here, and every other type yields null.
         */
        private fun getMediaCaption(message: MessageEntity): String? {
            return when (message.type) {
                MessageContentType.IMAGE -> message.imageContent?.caption
                MessageContentType.VIDEO -> message.videoContent?.caption
                else -> null
            }
        }
    }
}
