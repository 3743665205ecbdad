/*
 * Maps a message to the Thumbnail model used to draw its media preview, or null when there is
 * nothing local to show. Images and stickers use imageContent and videos use videoContent. Text
 * and notice messages use a link preview's locally stored thumbnail. Every branch needs a local
 * file path, and any other type yields null.
 */
package com.fenlavel.conversation.util

import app.media.util.isTrue
import com.fenlavel.conversation.model.Thumbnail
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.google.android.gms.internal.mlkit_code_scanner.ad_2

fun MessageEntity2.toConversationMessage(): Thumbnail? = when (type) {
    MessageContentType.IMAGE, MessageContentType.STICKER -> {
        // No full-size path means no thumbnail at all. blurHash prefers the image's own value and
        // falls back to its thumbnail's value. A STICKER-typed message always gets isSticker=true,
        // whatever the image flag says.
        imageContent?.path?.let { path ->
            Thumbnail(
                file = path,
                thumb = imageContent?.thumbnail?.path,
                roomId = roomId,
                originalId = originalId,
                height = imageContent?.height,
                width = imageContent?.width,
                aspectRatio = imageContent?.aspectRatio,
                blurHash = imageContent?.blurHash ?: imageContent?.thumbnail?.blurHash,
                isSticker = imageContent?.isSticker.isTrue() || type == MessageContentType.STICKER,
                isGif = imageContent?.isGif == true || ad_2.t(imageContent?.mimeType),
                isVideo = false,
            )
        }
    }

    MessageContentType.VIDEO -> {
        // Height and width are converted with toInt. isVideo is false only for the exact MIME type
        // "image/webp"; "video/mp4" or a null type both give true.
        videoContent?.path?.let { path ->
            Thumbnail(
                file = path,
                thumb = videoContent?.mediaInfo?.path,
                roomId = roomId,
                originalId = originalId,
                height = videoContent?.height?.toInt(),
                width = videoContent?.width?.toInt(),
                aspectRatio = videoContent?.aspectRatio,
                blurHash = videoContent?.mediaInfo?.blurHash,
                isSticker = false,
                isGif = videoContent?.isGif ?: false,
                isVideo = videoContent?.mimeType != "image/webp",
            )
        }
    }

    MessageContentType.NOTICE,
    MessageContentType.TEXT -> {
        // Both a link preview and its local thumbnail path are required. The result has no
        // separate thumb, aspect ratio or blurHash, and its size comes straight from the preview.
        textContent?.linkPreview?.let { linkPreview ->
            linkPreview.localThumbnailPath?.let { path ->
                Thumbnail(
                    file = path,
                    thumb = null,
                    roomId = roomId,
                    originalId = originalId,
                    height = linkPreview.height,
                    width = linkPreview.width,
                    aspectRatio = null,
                    blurHash = null,
                    isSticker = false,
                    isGif = false,
                    isVideo = false,
                )
            }
        }
    }

    else -> null
}
