/*
 * Passes key to the attachment repository's load call from a suspending context, ignoring any
 * result.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.media.AttachmentRepository

internal suspend fun loadReactionAttachment(
    attachmentRepository: AttachmentRepository,
    key: String
) {
    attachmentRepository.load(key)
}
