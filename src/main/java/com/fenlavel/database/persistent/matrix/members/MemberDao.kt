package com.fenlavel.database.persistent.matrix.members

interface MemberDao {

    /**
     * The implementation writes these rows inside a transaction.
     */
    suspend fun upsert(identifiers: ArrayList<SenderIdentifierEntity>)

    suspend fun deleteSenderIdentifier(senderId: String, roomId: String)

    suspend fun getIdentifiers(identifiers: String, roomIds: String): List<SenderIdentifierEntity>

    suspend fun getSenderByEventId(roomId: String, eventId: String): String?

    suspend fun getSenderIdentifiersForRoom(roomId: String): List<SenderIdentifierEntity>

    /**
     * Only the user's own senders that are not per-message profiles, in the listed rooms, get the
     * new accountId.
     */
    suspend fun updateAccountId(accountId: String, roomIds: ArrayList<String>)

    suspend fun loadRoomsWithoutPreview(): List<String>

    suspend fun getAll(): List<SenderIdentifierEntity>
}
