package com.fenlavel.database.persistent.matrix.rooms

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import com.fenlavel.database.persistent.messages.MembershipChangeType
import kotlinx.coroutines.flow.Flow

interface RoomDao2 {

    suspend fun getRoomsWithPendingFixup(): List<String>

    /**
     * The mask selects which flag bits to clear for the room.
     */
    suspend fun clearRoomFlags(roomId: String, mask: Long)

    suspend fun countRoomsFiltered(accountId: String, includeHidden: Boolean): Long

    /**
     * Passes includeHidden = false, so hidden rooms are left out of this count; call
     * countRoomsFiltered directly to include them.
     */
    suspend fun countRooms(accountId: String): Long = countRoomsFiltered(accountId, false)

    suspend fun getRoomCountTotal(): Int

    suspend fun getRoomCountByType(type: Int): Int

    fun observeRoomCount(chatId: Int): Flow<Int>

    /**
     * One result row of getRelatedChatRoomCounts: a chat id and how many rooms point at it.
     */
    data class RelatedChatRoomCount(
        val chatId: Int,
        val roomCount: Int,
    )

    fun observeAllRooms(): Flow<List<BeeperRoomEntity>>

    suspend fun getAllRoomEntities(): List<BeeperRoomEntity>

    suspend fun getInvitedRooms(): List<BeeperRoomEntity>

    suspend fun getRoomEntitiesForAccount(accountId: String): List<BeeperRoomEntity>

    suspend fun getRoomSummaries(roomId: String): List<RoomSummary>

    suspend fun getRoomEntity(roomId: String): BeeperRoomEntity?

    fun observeRoomById(roomId: String): Flow<BeeperRoomEntity?>

    suspend fun getRelatedChatRoomCounts(ids: List<Int>): List<RelatedChatRoomCount>

    suspend fun getRoomForChat(chatId: Int): BeeperRoomEntity?

    suspend fun hasRoom(roomId: String): Boolean

    suspend fun isRoomReplaced(roomId: String): Boolean

    fun observeRoomNames(roomIds: List<String>): Flow<List<String>>

    suspend fun insertRoom(room: BeeperRoomEntity): Long

    suspend fun insertRoomEntities(rooms: List<BeeperRoomEntity>)

    suspend fun deleteRoomsForAccount(accountId: String)

    suspend fun deleteRoomsByIds(roomIds: List<String>)

    suspend fun deleteRoomById(roomId: String)

    suspend fun deleteRoom(roomId: String)

    suspend fun deleteRooms(roomIds: List<String>)

    suspend fun deleteRoomMembers(roomId: String)

    suspend fun deleteAllRooms()

    suspend fun deleteRoomsWithoutAccount()

    suspend fun updateRoomVersion(roomVersion: Int, roomId: String)

    suspend fun updateRoomTitles(roomId: String, updatedTitle: String, updatedShortTitle: String)

    suspend fun recomputeRoomTitles()

    suspend fun updateRoomAvatar(avatarUrl: String, avatarKey: String)

    suspend fun updateRoomHeroes(roomId: String, heroes: List<String>)

    suspend fun updateRoomName(roomId: String, title: String, isComputedTitle: Boolean)

    suspend fun updateRoomReplacement(oldRoomId: String, newRoomId: String)

    suspend fun updateRoomTimestamp(roomId: String)

    suspend fun updateRoomStates(roomId: String)

    suspend fun getAllChatIds(): List<Int>

    suspend fun getRoomIdsForChats(chatIds: List<String>): List<String>

    /**
     * Pairs a chat id with the id of a room linked to it.
     */
    data class ChatIdWithRoomId(
        val chatId: Int,
        val roomId: String,
    )

    suspend fun getRoomIdsByAccount(accountId: String): List<String>

    suspend fun getRoomsByBridgeAndAccount(bridgebot: String, accountId: String): List<BeeperRoomEntity>

    fun observeRoomsByLevel(level: Int): Flow<List<BeeperRoomEntity>>

    suspend fun getMembersForRooms(roomIds: List<String>): List<MemberEntity>

    fun observeRoomsByFlags(
        excludeInvites: Boolean,
        excludeReplaced: Boolean,
    ): Flow<List<BeeperRoomEntity>>

    suspend fun insertRoomMember(member: SenderRoomCrossRef): Long

    suspend fun getRoomMemberships(roomId: String): List<SenderRoomCrossRef>

    fun observeRoomMembers(roomId: String): Flow<List<RoomMember>>

    fun observeRoomNamesFlow(roomId: String): Flow<List<String>>

    /**
     * Element type of observeRoomMembers: the member entity together with its membership change
     * type.
     */
    data class RoomMember(
        val sender: MemberEntity,
        val membershipType: MembershipChangeType,
    )

    suspend fun getRoomSenders(roomId: String): List<String>

    fun observeRoomsByIds(roomIds: List<String>): Flow<List<BeeperRoomEntity>>

    fun observeRoomsForAccount(accountId: String): Flow<List<BeeperRoomEntity>>

    suspend fun getAllRoomNames(): List<String>

    suspend fun getAllRoomIds(): List<String>

    suspend fun getRoomAliases(roomId: String): List<String>

    suspend fun markRoomsRead(roomIds: List<String>)

    suspend fun deleteRoomsByChat(chatId: Int)

    suspend fun getRoomsWithoutAvatar(): List<BeeperRoomEntity>

    suspend fun getRoomsWithoutFeatures(): List<BeeperRoomEntity>

    /**
     * The input holds the ids of the replacing rooms; the result holds the ids of the rooms they
     * replaced.
     */
    suspend fun getReplacedRoomIds(replacingRoomIds: List<String>): List<String>
}
