/*
 * Saves a Lottie thumbnail ratio for this attachment of the given message through two message DAO
 * calls, made in order with the same arguments.
 */
package com.fenlavel.chat.booper.attachments

import qs.Logger

internal suspend fun BooperAttachmentViewModel.persistLottieThumbnailRatio(
    ratio: Float,
    originalMessageId: String,
) {
    Logger.log("Lottie thumbnail ratio: persist $ratio")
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
