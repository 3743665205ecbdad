package com.fenlavel.database.persistent.messages

/**
 * Reads and writes rows of the Messages table.
 */
interface MessageDao {
    suspend fun insert(message: MessageEntity)

    suspend fun insertAll(messages: List<MessageEntity>)

    suspend fun update(message: MessageEntity)

    /** The message with this event id in the room, or null. */
    suspend fun getMessage(roomId: String, originalId: String): MessageEntity?

    /** The message with this event id in any room, or null. */
    suspend fun findMessage(originalId: String): MessageEntity?

    /** The room's message with the highest order, or null when it has none. */
    suspend fun getLatestMessage(roomId: String): MessageEntity?

    /** The sent, undeleted message whose running expiry timer is due soonest, or null. */
    suspend fun findNextExpiringMessage(): ExpiredMessageInfo?

    /** The sent, undeleted messages whose running expiry timer is due at the timestamp or before. */
    suspend fun findExpiredMessages(timestamp: Long): List<ExpiredMessageInfo>

    suspend fun findMessagesByRowIds(rowIds: List<Long>): List<MessageEntity>

    suspend fun updateMessages(messages: List<MessageEntity>)

    /** The messages with these event ids, in any room. */
    suspend fun findMessagesByIds(originalIds: List<String>): List<MessageEntity>

    /** The messages whose media (image, video, voice, audio, file or a thumbnail) is at the uri. */
    suspend fun findMessagesByRoom(uri: String): List<MessageEntity>

    /** Local echoes still pending (being sent) become failed ones. */
    suspend fun markPendingEchoesFailed()

    /** The local echo with this echo id (the send's transaction id) was sent: its state becomes SENT. */
    suspend fun markEchoSent(echoId: String)
}
