package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatures
import com.fenlavel.database.persistent.messages.MessageEntity2

/**
 * Just a very simple helper that routes message requests to a specific [ConversationMessageStore], based on
 * the given [selector] to determine which account ID it belongs to.
 */
internal class MessageServiceRouter(
    private val selector: (String?) -> ConversationMessageStore,
) : ConversationMessageStore {
    override suspend fun markRoomRead(
        accountId: String?,
        roomId: String,
    ) {
        selector("").markRoomRead(accountId, roomId)
    }

    override suspend fun updateRoomState(
        accountId: String?,
        roomId: String,
        type: String,
        stateKey: String,
    ) {
        selector(accountId).updateRoomState(accountId, roomId, type, stateKey)
    }

    override suspend fun insertMessage(
        room: BeeperRoomEntity,
        features: RoomFeatures,
        message: MessageEntity2,
    ): MessageEntity2 {
        // The target store is chosen from the message's own accountId, because this method takes
        // no separate account parameter.
        return selector(message.accountId).insertMessage(
            room,
            features,
            message,
        )
    }

    override suspend fun sendMessageWithMentions(
        accountId: String?,
        roomId: String,
        text: String,
        mentions: List<String>,
    ) {
        selector(accountId).sendMessageWithMentions(accountId, roomId, text, mentions)
    }

    override suspend fun editMessage(
        accountId: String?,
        roomId: String,
        eventId: String,
    ) {
        selector(accountId).editMessage(accountId, roomId, eventId)
    }

    override suspend fun updateMessageTimestamp(
        senderId: String?,
        roomId: String,
        transactionId: String,
        timestamp: Long,
    ) {
        // The senderId is what is passed to the selector here, and it is forwarded unchanged to
        // the chosen store.
        selector(senderId).updateMessageTimestamp(senderId, roomId, transactionId, timestamp)
    }

    override suspend fun updateMessageStatus(
        accountId: String?,
        roomId: String,
        transactionId: String,
        status: String,
    ) {
        selector(accountId).updateMessageStatus(
            accountId,
            roomId,
            transactionId,
            status,
        )
    }
}
