package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatures
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * Just a very simple helper that routes message requests to a specific [ConversationMessageStore], based on
 * the given [selector], which is handed the room each request goes to.
 */
internal class MessageServiceRouter(
    private val selector: (String?) -> ConversationMessageStore,
) : ConversationMessageStore {
    override suspend fun markRoomRead(
        roomId: String,
        eventId: String,
    ) {
        selector(roomId).markRoomRead(roomId, eventId)
    }

    override suspend fun sendReaction(
        roomId: String,
        eventId: String,
        key: String,
        transactionId: String,
    ) {
        selector(roomId).sendReaction(roomId, eventId, key, transactionId)
    }

    override suspend fun sendMessage(
        room: BeeperRoomEntity,
        features: RoomFeatures,
        message: MessageEntity,
    ): MessageEntity {
        // Like the other sends, the target store is chosen by the room the message goes to.
        return selector(message.roomId).sendMessage(
            room,
            features,
            message,
        )
    }

    override suspend fun sendPollResponse(
        roomId: String,
        pollEventId: String,
        transactionId: String,
        answerIds: List<String>,
    ) {
        selector(roomId).sendPollResponse(roomId, pollEventId, transactionId, answerIds)
    }

    override suspend fun sendPollEnd(
        roomId: String,
        pollEventId: String,
        transactionId: String,
    ) {
        selector(roomId).sendPollEnd(roomId, pollEventId, transactionId)
    }

    override suspend fun sendReadReceipt(
        roomId: String,
        senderId: String?,
        eventId: String,
        timestamp: Long,
    ) {
        selector(roomId).sendReadReceipt(roomId, senderId, eventId, timestamp)
    }

    override suspend fun updateMessageStatus(
        roomId: String,
        reactionEventId: String,
        key: String,
        transactionId: String,
    ) {
        selector(roomId).updateMessageStatus(
            roomId,
            reactionEventId,
            key,
            transactionId,
        )
    }
}
