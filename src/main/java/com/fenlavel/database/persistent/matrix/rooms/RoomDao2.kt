package com.fenlavel.database.persistent.matrix.rooms

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef
import com.fenlavel.database.persistent.messages.MembershipChangeType
import kotlinx.coroutines.flow.Flow

interface RoomDao2 {

    /** The rooms with any room-state fixup pending (any bit of pendingRoomStateFixupMask set). */
    suspend fun getRoomsWithPendingFixup(): List<String>

    /**
     * The mask selects which flag bits to clear for the room.
     */
    suspend fun clearRoomFlags(roomId: String, mask: Long)

    /**
     * The members of the room: its senders (room-scoped or global profiles, no per-message ones),
     * bridge bots only with includeBridgeBots.
     */
    suspend fun countRoomsFiltered(roomId: String, includeBridgeBots: Boolean): Long

    /**
     * Passes includeBridgeBots = false, so bridge bots are left out of this count; call
     * countRoomsFiltered directly to include them.
     */
    suspend fun countRooms(roomId: String): Long = countRoomsFiltered(roomId, false)

    suspend fun getRoomCountTotal(): Int

    /** The rooms of the chat (relatedChatId). */
    suspend fun getRoomCountByType(chatId: Int): List<BeeperRoomEntity>

    /** The ids of the rooms of the chat (relatedChatId). */
    suspend fun getRoomCountForLevel(chatId: Int): List<String>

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

    suspend fun getRoomEntity(roomId: String): BeeperRoomEntity?

    /** The DM rooms with this user, of one account or (null) of all. */
    suspend fun getRoomsByChatAndAccount(otherDMSenderId: String, accountId: String?): List<BeeperRoomEntity>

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

    /** A room's member as the sync hands its member event on (the member's earlier row of the room replaced). */
    suspend fun insertRoomMember(member: SenderRoomCrossRef): Long

    suspend fun deleteSenderRoomCrossRef(senderId: String, roomId: String)

    suspend fun deleteAllRooms()

    suspend fun deleteRoomsWithoutAccount()

    /** Links the room to the chat (relatedChatId). */
    suspend fun updateRoomVersion(chatId: Int, roomId: String)

    suspend fun updateRoomTitles(roomId: String, updatedTitle: String, updatedShortTitle: String)

    suspend fun updateRoomHeroes(roomId: String, heroes: List<String>)

    suspend fun updateRoomName(roomId: String, title: String, isComputedTitle: Boolean)

    suspend fun updateRoomReplacement(oldRoomId: String, newRoomId: String)

    /** Sets the room's lastUpdateMs to now. */
    suspend fun updateRoomTimestamp(roomId: String)

    /** The rooms of the given ids that are stored. */
    suspend fun updateRoomStates(roomIds: List<String>): List<BeeperRoomEntity>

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

    /** The rooms of the bridge [bridgeName]. */
    suspend fun getRoomsForBridge(bridgeName: String): List<BeeperRoomEntity>

    /** Ids of the rooms without an account whose own sender is [senderId]. */
    suspend fun getRoomIdsWithoutAccountId(senderId: String): List<String>

    /** The rooms of the chat (relatedChatId), emitted again on every change of Rooms. */
    fun observeRoomsByLevel(level: Int): Flow<List<BeeperRoomEntity>>

    suspend fun getMembersForRooms(roomIds: List<String>): List<MemberEntity>

    /**
     * One entry a chat network the rooms are on (no spaces, networks with a display name), by
     * display name; WhatsApp and Telegram rooms count only when their flag is true.
     */
    fun observeRoomsByFlags(
        includeWhatsapp: Boolean,
        includeTelegram: Boolean,
    ): Flow<List<BridgeSpace>>

    /** The rooms that are (or aren't) spaces and sit (or don't) at the top, in no space's children. */
    fun observeRoomsBySpaceFlags(isSpace: Boolean, isInRoot: Boolean): Flow<List<BeeperRoomEntity>>

    /**
     * A row of a room's member list: the member entity together with its membership change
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

    suspend fun deleteRoomsByChat(chatId: Int)

    suspend fun getRoomsWithoutAvatar(): List<BeeperRoomEntity>

    suspend fun getRoomsWithoutFeatures(): List<BeeperRoomEntity>

    /**
     * The input holds the ids of the replacing rooms; the result holds the ids of the rooms they
     * replaced.
     */
    suspend fun getReplacedRoomIds(replacingRoomIds: List<String>): List<String>

    /** The ids of the spaces (type m.space) that have no SpaceLabel row yet. */
    suspend fun getRoomsMissingSpaceLabel(): List<String>

    /** The ids of the rooms stored as not being group chats. */
    suspend fun getDmRoomIds(): List<String>

    /**
     * The room's members (no bridge bots) with their membership type, emitted again on every
     * change of Sender or SenderRoomCrossRef.
     */
    fun observeRoomsForChat(roomId: String): Flow<List<RoomMember>>
}
