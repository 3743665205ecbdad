/*
 * Converts media picker items into ContentAttachmentData for the composer. Images get a type
 * resolved from their mime type and name, while videos are always tagged VIDEO and keep their
 * duration.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import app.composer.AttachmentTypes
import logging.Logger2
import app.picker.media.MultiPickerImage
import app.picker.media.MultiPickerItem
import app.picker.media.MultiPickerVideo

/**
 * When displayName is null, the content URI's string form is passed as url, so type resolution
 * still gets a name-like value.
 */
fun MultiPickerItem.toAttachmentType(): ContentAttachmentData.Type = AttachmentTypes.resolveType(
    mimeType = mimeType,
    url = displayName ?: contentUri.toString(),
)

fun MultiPickerImage.toFileAttachmentData(): ContentAttachmentData {
    Logger2.tag("mimetypeDebug").d("Mimetype: $mimeType")
    if (mimeType == null) Logger2.i("No mimeType")
    // Width and height of zero or less become null rather than 0. For example, width 0 gives null
    // and width 640 gives 640L.
    return ContentAttachmentData(
        size = sizeOrNull,
        height = height
            .takeIf { it > 0 }
            ?.toLong(),
        width = width
            .takeIf { it > 0 }
            ?.toLong(),
        mimeType = mimeType,
        queryUri = contentUri,
        name = displayName,
        exifOrientation = orientation,
        type = toAttachmentType()
    )
}

/**
 * Maps the same fields as the image mapper, but the type is fixed to VIDEO, so the mime type has
 * no effect on the type here.
 */
fun MultiPickerVideo.toVideoAttachmentData(): ContentAttachmentData {
    if (mimeType == null) Logger2.i("No mimeType")

    return ContentAttachmentData(
        size = sizeOrNull,
        height = height
            .takeIf { it > 0 }
            ?.toLong(),
        width = width
            .takeIf { it > 0 }
            ?.toLong(),
        mimeType = mimeType,
        queryUri = contentUri,
        name = displayName,
        exifOrientation = orientation,
        duration = duration,
        type = ContentAttachmentData.Type.VIDEO
    )
}
