package com.fenlavel.database.persistent.matrix.members

import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes sender rows together with space-child rows.
 */
interface SenderDao {
    suspend fun insertSender(sender: MemberEntity)

    /** The rows (not per-message profiles) of the sender [id] in the room [roomId] and its unscoped row. */
    suspend fun getSenders(id: String, roomId: String): List<MemberEntity>

    /** Deletes the own rows (not per-message profiles) of the listed ids that have a room; the count. */
    suspend fun updateSenders(keepOnlyIds: List<String>): Int

    /** Own senders of local bridges' rooms whose stored account is none of [params] (or has no login part). */
    suspend fun insertSenders(params: List<String>): List<LocalSenderBridgeInfo>

    /** The distinct (sender, room) pairs of the newest [limit] messages of the rooms [spaceIds]. */
    suspend fun upsertSpaceChildren(spaceIds: List<String>, limit: Int): List<SenderIdRoomIdPair>

    /** Deletes the listed ids' rows that have no room (and are not per-message profiles). */
    suspend fun insertSpaceChildren(childIds: List<String>)

    /** The sender [spaceId] in the room [childId] (or its unscoped row); it deletes nothing. */
    suspend fun deleteSpaceChild(spaceId: String, childId: String): MemberEntity?

    /**
     * Returns Unit, so callers get no summary back from this call.
     */
    suspend fun getSenderSummary(id: String)

    suspend fun getAllSenderSummaries(): List<SenderIdentifierResult>

    suspend fun getAllSenderRecords(): List<MemberEntity>

    /** Every row of the sender [senderId], with or without contact data. */
    suspend fun getSenderRecords(senderId: String): List<MemberEntity>

    suspend fun getAllSenders(): List<MemberEntity>

    /**
     * Null when no sender has this id.
     */
    suspend fun getSenderById(id: String): MemberEntity?

    suspend fun getSenderRooms(senderContactId: String): List<SenderWithBridgeInfo>

    suspend fun countSenders(): Int

    fun observeSender(id: String, scopeId: String): Flow<MemberEntity?>

    /** The sender [id] in the room [roomId] (or its unscoped row); it deletes nothing. */
    suspend fun deleteSenderProfile(id: String, roomId: String): MemberEntity?

    suspend fun getOtherDmSenderDisplayNames(): List<OtherDmSenderDisplayName>

    /** The per-message profile [perMessageSenderId] of the real sender [senderId] (a message in [roomId]). */
    suspend fun queryPerMessageProfile(senderId: String, roomId: String, perMessageSenderId: String): MemberEntity?

    /** Sets the name and avatar of the senders of the accounts [secondaryIds]; the count. */
    suspend fun deleteSendersExcept(primaryId: String, deviceId: String?, secondaryIds: List<String>): Int

    /** The room's senders (not per-message profiles). */
    suspend fun transactionForRoom(roomId: String): List<MemberEntity>
}
