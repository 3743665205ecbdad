package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatures
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * Storage operations on conversation messages and rooms.
 */
interface ConversationMessageStore {
    /**
     * The stored message is returned.
     */
    suspend fun insertMessage(
        room: BeeperRoomEntity,
        features: RoomFeatures,
        message: MessageEntity,
    ): MessageEntity

    suspend fun markRoomRead(
        userId: String,
        roomId: String,
    )
    suspend fun updateRoomState(
        roomId: String,
        eventType: String,
        content: String,
    )
    /**
     * txnId may be null, while eventId is always required.
     */
    suspend fun updateMessageStatus(
        roomId: String,
        txnId: String?,
        eventId: String,
        uiStatus: String,
    )
    /**
     * serverTs is a Long timestamp for the message with this eventId in this room.
     */
    suspend fun updateMessageTimestamp(
        userId: String,
        roomId: String,
        eventId: String,
        serverTs: Long,
    )
    /**
     * Items are untyped (List<*>), so this interface checks no element type.
     */
    suspend fun updateMessageItems(
        userId: String,
        roomId: String,
        eventId: String,
        items: List<*>,
    )
    suspend fun updateMessageContent(
        roomId: String,
        eventId: String,
        eventType: String,
        content: String,
    )
}
