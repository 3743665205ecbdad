/*
 * Recomputes one composer attachment's file features after the chat's permissions change.
 * Locations and other kinds come back untouched. For media, a lookup by capability message type
 * and mime type chooses between updating the attachment in place and returning a copy, and Logger2
 * logs each path.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerLocation
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toCapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.isSupported
import app.composer.AttachmentTypes
import logging.Logger2

/**
 * Applies the updated file permissions to a media attachment: in place when its mime type is still
 * supported, otherwise by returning a copy so that transcoding restarts.
 */
fun refreshMediaPermissions(attachment: ComposerAttachment2, chatPermissions: ChatPermissions): ComposerAttachment2 {
        return when (attachment) {
            is ComposerLocation -> attachment
            is ComposerMedia -> {
                val features = chatPermissions.file
                if (features != null) {
                    val data = attachment.attachmentData
                    val mimeType = attachment.attachmentData.mimeType
                    // Unknown counts as supported: a null mime type, a playlist URL or a type with
                    // no capability msg type all yield true.
                    val hasPermissions = if (mimeType != null) {
                        // The playlist check uses the attachment name, or the query URI as a
                        // string when there is no name.
                        val isPlaylistUrl = AttachmentTypes.isPlaylistUrl(
                            mimeType,
                            data.name ?: data.queryUri.toString()
                        )
                        if (!isPlaylistUrl) {
                            val permissionName = attachment.attachmentData.type.toCapabilityMsgType(mimeType)
                            if (permissionName != null) {
                                // A missing permission entry, mimeTypes map or mime type key gives
                                // null and so false; e.g. features lacking permissionName leads to
                                // the copy path.
                                val supportLevel = features[permissionName]?.mimeTypes?.get(mimeType)
                                if (supportLevel != null) supportLevel.isSupported else false
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                    if (hasPermissions) {
                        Logger2.tree.log("Updated permissions support this mimetype ${attachment.attachmentData.mimeType}")
                        // Mutates the caller's attachment and returns that same instance.
                        attachment.fileFeatures = features
                        return attachment
                    }
                }
                Logger2.tree.log("Updated permissions doesn't support this mimetype, restarting transcoding ${attachment.attachmentData.mimeType}")
                // Reached when support failed and also when features is null; in the latter case
                // the copy keeps the existing fileFeatures.
                attachment.copy(fileFeatures = features ?: attachment.fileFeatures)
            }
            // ComposerAttachment2 is an open interface: other kinds stay as they are, as a location does.
            else -> attachment
        }
    }
