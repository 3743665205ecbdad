/*
 * Retries sending a stored message by refreshing its local echo's timestamp to now, then asking
 * the message repository to resend it.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageEntity
import logging.Logger

suspend fun retrySend(
    message: MessageEntity,
    model: ConversationViewModel,
) {
    val messageId = message.echoInfo?.echoId
    // Without an echo id there is no local echo to update, so the message is not resent.
    if (messageId == null) {
        Logger.error("Cannot retry sending ${message.originalId} without echoId")
        return
    }
    val localEchoRepository = model.localEchoRepository
    localEchoRepository.updateLocalEcho(messageId, message.roomId, System.currentTimeMillis())
    val messageRepository = model.messageRepository
    messageRepository.resendMessage(message)
}
