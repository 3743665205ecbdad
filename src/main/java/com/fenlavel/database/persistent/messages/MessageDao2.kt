package com.fenlavel.database.persistent.messages

/**
 * The reaction DAO (RoomReactionDao) over the Reactions table. [getRoomIds] lists the ids of the
 * reactions whose local echo is still pending; [findByEventId] takes a reaction event id.
 */
interface MessageDao2 {
    /**
     * Unlike the other members, this is not a suspend function, so it runs synchronously on the
     * caller's thread.
     */
    fun getRoomIds(): List<String>
    suspend fun deleteByIds(eventIds: List<String>)
    suspend fun insertMessage(message: ReactionEntity)
    suspend fun deleteByRoom(roomId: String)
    suspend fun findByEventId(eventId: String): ReactionEntity?
    /** Drops the local reaction row (a redacted or failed reaction). */
    suspend fun deleteByReactionId(reactionId: String)
    /** The reaction's local echo is sent: it is no longer pending. */
    suspend fun clearPendingByReactionId(reactionId: String)
}
