/*
 * For each cached attachment in the pending changes, optionally copies its local file into the
 * outgoing attachments directory and records the copy's URI in the attachment repository. If the
 * attachment is marked for labeling, it then updates search labels for its room and event. Each
 * attachment sits in its own try block, so a failure is logged and the loop moves on to the next
 * one.
 */
package com.fenlavel.chat.booper.conversation

import android.net.Uri
import androidx.activity.compose.d0_2
import com.fenlavel.media.AttachmentLabeler
import com.fenlavel.media.LabelTarget
import com.fenlavel.util.AppUtils
import java.io.File
import java.net.URI

private suspend fun IncomingMessageProcessor.copyCachedAttachments(
    pending: PendingConversationChanges
) {
    pending.cachedAttachments.forEach { cached ->
        val attachment = cached.attachment
        val attachmentUri = attachment.uri
        try {
            var localUri = attachment.localUri
            // The copy runs only when d0_2.D returns true for this attachment. Otherwise localUri
            // keeps the attachment's stored value.
            if (d0_2.D(attachment, context())) {
                val outgoingAttachmentsDir = AppUtils.getOutgoingAttachmentsDir(context())
                val dstFile = attachmentUri.substringAfterLast('/').let {
                    File(outgoingAttachmentsDir, it)
                }
                // Building a File from a java.net.URI needs an absolute "file:" URI. Any other
                // scheme throws, and the catch below logs it.
                val srcFile = File(URI.create(attachmentUri))
                // Kotlin's copyTo without overwrite throws if the target exists. This check stops
                // a file from being copied onto itself.
                if (srcFile.absolutePath != dstFile.absolutePath) {
                    srcFile.copyTo(dstFile)
                    val copyUri = Uri.fromFile(dstFile).toString()
                    logDebug { "Copied local file $attachmentUri to $copyUri" }
                    attachmentRepository().setAttachmentLocalPath(attachmentUri, copyUri)
                } else {
                    logWarning {
                        "Skipped copying local file $attachmentUri to itself on $dstFile"
                    }
                }
                // Set in both branches, so labeling below always uses the file in the outgoing
                // directory.
                localUri = Uri.fromFile(dstFile).toString()
            }
            if (cached.labelAttachment) {
                val eventId = cached.eventId
                val roomId = cached.roomId
                // If the room, event or local URI is missing, labeling is skipped without a log.
                if (roomId != null && eventId != null && localUri != null) {
                    val labeler = attachmentLabeler.value
                    // Only attachments of a labelable type get search labels.
                    if (AttachmentLabeler.canLabel(localUri, attachment.mimeType)) {
                        labeler.updateSearchLabelsInternal(
                            attachmentUri,
                            localUri,
                            listOf(LabelTarget(roomId = roomId, eventId = eventId))
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            logError(ex) { "Failed to copy local file $attachmentUri" }
        }
    }
}
