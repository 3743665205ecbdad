/*
 * Converts a stored message into ThumbnailMetadata. VIDEO messages read from videoContent and
 * every other type reads from imageContent, each filling in full-resolution metadata, thumbnail
 * metadata and the blurHash.
 */
package com.fenlavel.chat.booper.attachments

import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity

internal fun MessageEntity.toThumbnailMetadata(): ThumbnailMetadata {
    return when (this.type) {
        MessageContentType.VIDEO -> ThumbnailMetadata(
            originalMessageId = originalId,
            fullRes = videoContent.let {
                // Plain let rather than ?.let, so a MediaMetadata is always built, with every
                // field null when videoContent is null; only fileSize needs a toLong conversion.
                MediaMetadata(
                    sizeBytes = it?.fileSize?.toLong(),
                    mimeType = it?.mimeType,
                    width = it?.width,
                    height = it?.height,
                    durationMs = it?.duration
                )
            },
            thumbnail = videoContent?.thumbnail.let {
                // A missing thumbnail still yields a non-null MediaMetadata with all fields null;
                // durationMs stays at its null default.
                MediaMetadata(
                    sizeBytes = it?.size,
                    mimeType = it?.mimeType,
                    width = it?.width?.toLong(),
                    height = it?.height?.toLong()
                )
            },
            blurHash = videoContent?.blurHash
        )

        else -> ThumbnailMetadata(
            originalMessageId = originalId,
            fullRes = imageContent.let {
                // This is the path for every non-VIDEO type, so image metadata never carries a
                // duration and durationMs stays null.
                MediaMetadata(
                    sizeBytes = it?.size,
                    mimeType = it?.mimeType,
                    width = it?.width?.toLong(),
                    height = it?.height?.toLong()
                )
            },
            thumbnail = imageContent?.thumbnail.let {
                // Like the video case, this builds an all-null MediaMetadata when imageContent or
                // its thumbnail is absent.
                MediaMetadata(
                    sizeBytes = it?.size,
                    mimeType = it?.mimeType,
                    width = it?.width?.toLong(),
                    height = it?.height?.toLong()
                )
            },
            blurHash = imageContent?.blurHash
        )
    }
}
