package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageEntity
import qs.a_2

suspend fun ConversationViewModel.attemptDecryption(message: MessageEntity, reason: String) {
    a_2.m("ConversationVM")
    a_2.a("Attempting decryption for ${message.eventId}. Reason: $reason")
    // Failures are logged and swallowed, so callers never see a decryption error.
    try {
        beeperSdk.retryDecryption(message.eventId)
    } catch (e: Throwable) {
        a_2.m("ConversationVM")
        a_2.l(e, "Retried decryption for ${message.eventId} failed.")
    }
}
