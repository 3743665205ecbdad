package com.fenlavel.chat.booper.attachments

import com.fenlavel.messages.MessageRepository
import qs.Logger

/**
 * Persists the thumbnail ratio through [MessageRepository.messageDao] for the given message
 * and this attachment's key.
 */
internal suspend fun BooperAttachmentViewModel.persistThumbnailRatio(ratio: Float, originalMessageId: String) {
    Logger.log("Thumbnail ratio: persist $ratio")
    // Both writes use the same message id, key and ratio; if the first throws, the second never
    // runs.
    messageRepository.value.messageDao.setThumbnailRatio(
        originalMessageId,
        attachmentKey,
        ratio,
    )
    messageRepository.value.messageDao.updateMessageRatio(
        originalMessageId,
        attachmentKey,
        ratio,
    )
}
