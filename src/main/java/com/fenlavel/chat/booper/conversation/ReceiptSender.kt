package com.fenlavel.chat.booper.conversation

/**
 * Sends a chat's read state and the account's data to the server: the read receipt workers, the
 * account data worker and the inbox's read and unread actions go through it.
 */
interface ReceiptSender {
    suspend fun sendReadReceipt(roomId: String, localAccount: String, eventId: String, timestamp: Long)

    suspend fun setAccountData(eventType: String, contentJson: String)

    /** [chatId] is the chat's id as a string. */
    suspend fun markRead(chatId: String)

    suspend fun markUnread(chatId: String)
}
