package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.coroutines.flow.Flow

/**
 * The spaces DAO over MatrixSpaceChild and the space rows of Rooms (MatrixRoomDaoImpl). The member
 * names are the implementation's; some don't say what the query does: [deleteRoom] reads the
 * spaces that hold a room (it deletes nothing), [deleteAllRooms] reads the top-level spaces that
 * are no Beeper label, [observeLabeledChatPreviews] the child spaces of a space.
 */
interface MatrixRoomDao {
    /** The children of [parentRoomId] still stored as local echoes (not yet sent). */
    suspend fun getRoomsByParent(parentRoomId: String): List<MatrixSpaceChildEntity>

    suspend fun getRoom(parentRoomId: String, childRoomId: String): MatrixSpaceChildEntity?

    suspend fun deleteSpaceChild(parentRoomId: String, childRoomId: String)

    suspend fun insertRoom(entity: MatrixSpaceChildEntity): Long

    suspend fun deleteRoomsForAccount(accountId: String)

    /** The spaces (Rooms rows) that list [roomId] as a child not deleted. */
    suspend fun deleteRoom(roomId: String): List<BeeperRoomEntity>

    suspend fun getRoomsForAccount(accountId: String): List<BeeperRoomEntity>

    suspend fun deleteAllRooms(): List<BeeperRoomEntity>

    fun observeRooms(): Flow<List<BeeperRoomEntity>>

    suspend fun hasRoom(roomId: String): Boolean

    suspend fun getLabeledChatPreviews(): List<BeeperRoomEntity>

    fun observeLabeledChatPreviews(roomId: String): Flow<List<BeeperRoomEntity>>
}
