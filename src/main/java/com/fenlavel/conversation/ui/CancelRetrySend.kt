/*
 * Cancels a pending retry of a message's local echo; a message without an echo id is logged as an
 * error and left untouched.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageEntity
import logging.Logger2

internal suspend fun ConversationViewModel.cancelRetrySend(it: MessageEntity) {
    val echoId = it.echoInfo?.echoId

    if (echoId == null) {
        Logger2.e(
            "Cannot cancel retry sending ${it.originalId} without echoId"
        )

        return
    }

    localEchoRepository.cancelRetry(echoId = echoId)
}
