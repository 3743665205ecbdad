package com.fenlavel.database.persistent.messages

/**
 * Scheduled sends of messages and the messages they hold back.
 */
interface ScheduledMessageDao {
    suspend fun insertAll(items: Array<out ScheduledMessageEntity>)

    suspend fun upsert(item: ScheduledMessageEntity)

    suspend fun findPendingScheduledBefore(roomIds: List<String>, timestamp: Long): List<MessageEntity>

    suspend fun findScheduledInRooms(roomIds: Set<String>): List<ScheduledMessageEntity>

    suspend fun getByMessageId(messageId: Long): ScheduledMessageEntity?

    suspend fun getAll(): List<ScheduledMessageEntity>

    suspend fun findCanceledByReply(roomIds: List<String>): List<MessageEntity>

    suspend fun delete(messageId: Long)

    suspend fun markCanceledByReply(messageId: Long)
}
