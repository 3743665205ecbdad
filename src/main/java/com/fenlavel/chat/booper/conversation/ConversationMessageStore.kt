package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatures
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * Sends what the conversation's workers hand on (messages, reactions, receipts, poll answers and
 * ends) for one kind of account: the chat SDK's or the local bridge's (MessageServiceRouter picks).
 */
interface ConversationMessageStore {
    /**
     * Sends the message (its media uploaded first); the message as stored is returned.
     */
    suspend fun sendMessage(
        room: BeeperRoomEntity,
        features: RoomFeatures,
        message: MessageEntity,
    ): MessageEntity

    suspend fun markRoomRead(
        roomId: String,
        eventId: String,
    )
    /**
     * Reacts to the event with this key.
     */
    suspend fun sendReaction(
        roomId: String,
        eventId: String,
        key: String,
        transactionId: String,
    )
    /**
     * Takes a reaction back: redacts the reaction event.
     */
    suspend fun updateMessageStatus(
        roomId: String,
        reactionEventId: String,
        key: String,
        transactionId: String,
    )
    /**
     * A read receipt up to the event; senderId is the reader's sender id where the caller has one.
     */
    suspend fun sendReadReceipt(
        roomId: String,
        senderId: String?,
        eventId: String,
        timestamp: Long,
    )
    /**
     * The chosen answers to the poll event.
     */
    suspend fun sendPollResponse(
        roomId: String,
        pollEventId: String,
        transactionId: String,
        answerIds: List<String>,
    )
    suspend fun sendPollEnd(
        roomId: String,
        pollEventId: String,
        transactionId: String,
    )
}
