/*
 * Base for conversation message stores that send media. It gets the Application and the "media"
 * ImageLoader from Koin, and uses them to measure a local file's dimensions and size.
 * updateWithMediaIdAndExtractedAttachmentInfo measures only image, sticker and video messages. It
 * then returns a copy of the message whose typed content points at the transaction id and the
 * attachment's filename and MIME type. The companion function reads sticker overrides from a
 * sticker message's content source and needs no instance.
 */
package com.fenlavel.chat.booper.conversation

import android.app.Application
import android.net.Uri
import coil3.ImageLoader
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.media.extractAttachmentInfo as measureAttachment
import com.fenlavel.media.ExtractedAttachmentInfo
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.json.PrimarySerializer as json
import timber.log.Timber
import java.io.File

abstract class AbstractSendMessageService : ConversationMessageStore, KoinComponent {
    internal val application by inject<Application>()
    protected val imageLoader by inject<ImageLoader>(named("media"))

    data class StickerContentOverrides(
        val info: JsonObject?,
        val body: String?,
    )

    protected suspend fun extractAttachmentInfo(
        path: String,
        mimeType: String,
    ): ExtractedAttachmentInfo? {
        // Timber.tag applies only to the next log call on this thread, so it is set again before
        // each log.
        Timber.tag("SendMessageService")
        Timber.d("Extracting attachment info for $path...")
        val file = Uri.fromFile(File(path))
        val attachmentInfo =
            measureAttachment(
                imageLoader,
                application,
                file,
                false,
            )
        return attachmentInfo
    }

    /**
     * Updates the given [message] with the given [transactionId] and the extracted attachment information.
     */
    protected suspend fun updateWithMediaIdAndExtractedAttachmentInfo(
        transactionId: String,
        message: MessageEntity2,
        path: String,
        attachmentInfo: AttachmentInfo,
    ): MessageEntity2 {
        // Only IMAGE, STICKER and VIDEO are measured. If measuring throws, the error is logged and
        // null is used, so the message is still updated, keeping its stored dimensions and size.
        val extractedAttachmentInfo =
            when (message.type) {
                MessageContentType.IMAGE,
                MessageContentType.STICKER,
                MessageContentType.VIDEO,
                -> {
                    try {
                        extractAttachmentInfo(path, mimeType = attachmentInfo.mimeType)
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to extract attachment info")
                        null
                    }
                }

                else -> {
                    null
                }
            }?.also {
                val eid = message.originalId
                val msgImageContent = message.imageContent
                val msgVideoContent = message.videoContent
                val width = it.width
                val height = it.height
                val oldWidth = msgImageContent?.width ?: msgVideoContent?.width
                val oldHeight = msgImageContent?.height ?: msgVideoContent?.height

                val m =
                    "Updating measures of media $transactionId ($eid) to ${width}x$height, " +
                        "was ${oldWidth}x$oldHeight"
                Timber.tag("SendMessageService")
                Timber.v(m)
            }
                ?: run {
                    val eid = message.originalId
                    Timber.tag("SendMessageService")
                    Timber.v("Not updating measures of media $transactionId ($eid)")
                    null
                }

        // Exactly one branch runs for each content type. Each branch copies only the content
        // object that matches the type. If that object is null, the copy keeps it null and the
        // message is returned with that content still unset.
        return when (message.type) {
            MessageContentType.TOMBSTONE,
            MessageContentType.MESSAGE_EXPIRY_SETTING,
            MessageContentType.TEXT,
            MessageContentType.NUDGE,
            MessageContentType.MEMBERSHIP,
            MessageContentType.NAME,
            MessageContentType.HIDDEN,
            MessageContentType.HIDDEN_ACTION_MESSAGE,
            MessageContentType.NOTICE,
            MessageContentType.REACTION,
            MessageContentType.LOCATION,
            MessageContentType.CALL_ACTION_MESSAGE,
            MessageContentType.POLL,
            MessageContentType.STATE,
            MessageContentType.TRANSCRIPTION,
            -> {
                // For non-media types the attachment info is not used. Only an existing link
                // preview gets its localThumbnailPath set to the transaction id. Text without a
                // preview is copied unchanged.
                message.copy(
                    textContent =
                        message.textContent?.let { tc ->
                            tc.copy(
                                linkPreview =
                                    tc.linkPreview?.copy(
                                        localThumbnailPath = transactionId,
                                    ),
                            )
                        },
                )
            }

            MessageContentType.STICKER,
            MessageContentType.IMAGE,
            -> {
                // Stickers and images share imageContent. Measured width, height and size replace
                // the stored ones one by one: with no measurement, a stored width of 640 stays
                // 640. The size ends up as a Long whichever source it came from.
                message.copy(
                    imageContent =
                        message.imageContent?.let { ic ->
                            ic.copy(
                                filename = attachmentInfo.filename,
                                path = transactionId,
                                mimeType = attachmentInfo.mimeType,
                                width = extractedAttachmentInfo?.width ?: ic.width,
                                height = extractedAttachmentInfo?.height ?: ic.height,
                                size =
                                    (extractedAttachmentInfo?.size ?: ic.size)?.toLong(),
                            )
                        },
                )
            }

            // Video content keeps width and height as Long and the file size as Float, so measured
            // values are converted before they replace the stored ones.
            MessageContentType.VIDEO -> {
                message.copy(
                    videoContent =
                        message.videoContent?.let { vc ->
                            vc.copy(
                                filename = attachmentInfo.filename,
                                path = transactionId,
                                mimeType = attachmentInfo.mimeType,
                                width = extractedAttachmentInfo?.width?.toLong() ?: vc.width,
                                height = extractedAttachmentInfo?.height?.toLong() ?: vc.height,
                                fileSize =
                                    (extractedAttachmentInfo?.size?.toFloat() ?: vc.fileSize),
                            )
                        },
                )
            }

            // Audio is never measured above, so extractedAttachmentInfo is always null here and
            // the stored size is kept.
            MessageContentType.AUDIO -> {
                message.copy(
                    audioContent =
                        message.audioContent?.let { ac ->
                            ac.copy(
                                filename = attachmentInfo.filename,
                                path = transactionId,
                                mimeType = attachmentInfo.mimeType,
                                size =
                                    (extractedAttachmentInfo?.size?.toLong() ?: ac.size),
                            )
                        },
                )
            }

            // Voice content gets only the new filename, path and MIME type; its size is left as it
            // was.
            MessageContentType.VOICE -> {
                message.copy(
                    voiceContent =
                        message.voiceContent?.copy(
                            filename = attachmentInfo.filename,
                            path = transactionId,
                            mimeType = attachmentInfo.mimeType,
                        ),
                )
            }

            // Files are never measured, so only filename, path and MIME type change, and the
            // stored size stays.
            MessageContentType.FILE -> {
                message.copy(
                    fileContent =
                        message.fileContent?.let { fc ->
                            fc.copy(
                                filename = attachmentInfo.filename,
                                path = transactionId,
                                mimeType = attachmentInfo.mimeType,
                                size =
                                    (extractedAttachmentInfo?.size?.toLong() ?: fc.size),
                            )
                        },
                )
            }
        }
    }

    companion object {
        /**
         * Returns null unless the message is a STICKER with a contentSource. displayName is parsed
         * as a JSON object; if parsing fails, the error is logged and info is null while body is
         * still returned.
         */
        fun extractStickerOverrides(message: MessageEntity2): StickerContentOverrides? {
            val originalStickerInfo =
                if (message.type == MessageContentType.STICKER) {
                    message.contentSource
                } else {
                    null
                } ?: return null

            val rawStickerInfo =
                originalStickerInfo.displayName?.let {
                    json.runCatching {
                        decodeFromString<JsonObject>(
                            JsonObject.serializer(),
                            it,
                        )
                    }.onFailure { e ->
                        Timber.tag("SendMessageService")
                        Timber.e(e, "Failed to decode raw sticker info for ${message.originalId}")
                    }.getOrNull()
                }

            val originalStickerBody =
                originalStickerInfo.shortcode
            // A non-blank sourceType wins as the body. If sourceType is "" or "  ", the shortcode
            // is used instead, and the body may then be null.
            val newStickerBody = originalStickerInfo.sourceType?.takeIf { it.isNotBlank() } ?: originalStickerBody

            return StickerContentOverrides(info = rawStickerInfo, body = newStickerBody)
        }
    }
}
