package com.fenlavel.database.persistent.messages

/** Message DAO interface. */
interface MessageDao2 {
    /**
     * Unlike the other members, this is not a suspend function, so it runs synchronously on the
     * caller's thread.
     */
    fun getRoomIds(): List<String>
    suspend fun markRead(roomId: String, beforeTimestamp: String)
    suspend fun findLatest(roomId: String): ReactionEntity?
    suspend fun deleteByIds(eventIds: List<String>)
    suspend fun clearReply(eventId: String)
    suspend fun insertMessage(message: ReactionEntity)
    suspend fun deleteByRoom(roomId: String)
    suspend fun updateAttachmentPath(eventId: String, path: String?, mimeType: String?)
    suspend fun findByEventId(eventId: String): ReactionEntity?
    suspend fun updateRelation(eventId: String, replyToId: String?, threadRootId: String?, relationType: String?)
    /** Drops the local reaction row (a redacted or failed reaction). */
    suspend fun deleteByReactionId(reactionId: String)
    /** The reaction's local echo is sent: it is no longer pending. */
    suspend fun clearPendingByReactionId(reactionId: String)
}
