package com.fenlavel.database.persistent.matrix.members

import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes sender rows together with space-child rows.
 */
interface SenderDao {
    suspend fun insertSender(sender: MemberEntity)

    suspend fun updateSenders(senders: List<MemberEntity>)

    suspend fun insertSenders(senders: List<MemberEntity>)

    suspend fun upsertSpaceChildren(values: List<MatrixSpaceChildEntity>)

    suspend fun insertSpaceChildren(values: List<MatrixSpaceChildEntity>)

    suspend fun deleteSpaceChild(parentRoomId: String, childRoomId: String)

    /**
     * Returns Unit, so callers get no summary back from this call.
     */
    suspend fun getSenderSummary(id: String)

    suspend fun getAllSenderSummaries(): List<SenderIdentifierResult>

    suspend fun getAllSenderRecords(): List<MemberEntity>

    suspend fun getAllSenders(): List<MemberEntity>

    /**
     * Null when no sender has this id.
     */
    suspend fun getSenderById(id: String): MemberEntity?

    suspend fun getSenderRooms(id: String): List<SenderWithBridgeInfo>

    suspend fun countSenders(): Int

    fun observeSender(id: String, scopeId: String): Flow<MemberEntity?>

    suspend fun deleteSenderProfile(id: String, accountId: String)

    suspend fun getOtherDmSenderDisplayNames(): List<OtherDmSenderDisplayName>

    suspend fun queryPerMessageProfile(realMemberId: String, accountId: String, eventId: String): List<MemberEntity>

    suspend fun deleteSendersExcept(roomId: String, accountId: String, toKeep: List<String>)

    suspend fun transactionForRoom(accountId: String, block: suspend () -> Unit)
}
