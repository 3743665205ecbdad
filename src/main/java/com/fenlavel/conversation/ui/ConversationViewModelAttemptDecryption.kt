/*
 * Asks the SDK to fetch a message's event again by room and original id, as a decryption retry,
 * logging the reason first. Errors are logged and not rethrown.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageEntity
import qs.a_2

suspend fun ConversationViewModel.attemptDecryption(message: MessageEntity, reason: String) {
    a_2.m("ConversationVM")
    a_2.a("Attempting decryption for ${message.originalId}. Reason: $reason")
    try {
        beeperSdk.fetchEvents(message.roomId, listOf(message.originalId))
    } catch (e: Throwable) {
        a_2.m("ConversationVM")
        a_2.l(e, "Retried decryption for ${message.originalId} failed.")
    }
}
