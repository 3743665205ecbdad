/*
 * Declares the suspending reads and writes for SenderIdentifier rows, plus a few sender and room
 * lookups, so callers run them from a coroutine; EditLabelStateHolderFactory implements them
 * against a RoomDatabase.
 */
package com.fenlavel.database.persistent.matrix.members

interface MemberDao {

    suspend fun upsert(identifiers: ArrayList<SenderIdentifierEntity>)

    suspend fun deleteSenderIdentifier(senderId: String, roomId: String)

    suspend fun getIdentifiers(identifiers: String, roomIds: String): List<SenderIdentifierEntity>

    suspend fun getSenderByEventId(roomId: String, eventId: String): String?

    suspend fun getSenderIdentifiersForRoom(roomId: String): List<SenderIdentifierEntity>

    /** The identifiers (phone numbers, e-mail addresses, ...) of the sender [senderId] in the room [roomId]. */
    suspend fun getSenderIdentifiers(senderId: String, roomId: String): List<SenderIdentifier>

    /**
     * Changes only the user's own rows that are not per-message profiles, in the rooms listed in
     * roomIds.
     */
    suspend fun updateAccountId(accountId: String, roomIds: ArrayList<String>)

    suspend fun loadRoomsWithoutPreview(): List<String>

    suspend fun getAll(): List<SenderIdentifierEntity>
}
