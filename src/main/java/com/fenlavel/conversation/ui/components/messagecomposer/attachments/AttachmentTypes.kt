/*
 * Maps composer attachment types to capability message types, using null where no such type
 * exists, and marks which types count as visual media.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType

/**
 * Only IMAGE reads mimeType, so callers must pass the attachment's real MIME type. For example,
 * IMAGE with "image/gif" gives GIF, and IMAGE with "image/png" gives Image.
 */
fun ContentAttachmentData.Type.toCapabilityMsgType(mimeType: String): CapabilityMsgType? {
    return when (this) {
        ContentAttachmentData.Type.STICKER -> CapabilityMsgType.Sticker
        ContentAttachmentData.Type.IMAGE -> if (mimeType == "image/gif") CapabilityMsgType.GIF else CapabilityMsgType.Image
        ContentAttachmentData.Type.AUDIO -> CapabilityMsgType.Audio
        ContentAttachmentData.Type.VIDEO -> CapabilityMsgType.Video
        ContentAttachmentData.Type.VOICE_MESSAGE -> CapabilityMsgType.Voice
        ContentAttachmentData.Type.VIDEO_GIF -> CapabilityMsgType.GIF
        // FILE and LOCATION have no capability type and return null.
        ContentAttachmentData.Type.FILE -> null
        ContentAttachmentData.Type.LOCATION -> null
    }
}

/**
 * True only for IMAGE and VIDEO, so VIDEO_GIF and STICKER are excluded. The list is rebuilt on
 * every read.
 */
val ContentAttachmentData.Type.isVisualMedia: Boolean get() = this in listOf(ContentAttachmentData.Type.IMAGE, ContentAttachmentData.Type.VIDEO)
