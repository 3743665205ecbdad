/*
 * Declares the Room queries for parent-to-child space links in MatrixSpaceChild, plus reads that
 * join it with Rooms, RoomLabel, RoomLabelAssignment and ChatPreview. Suspend functions run once
 * and return. The Flow functions emit again whenever Room sees a change to a table they read.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomDao {
    /**
     * A row that clashes with a stored one on a primary or unique key replaces that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoom(room: MatrixSpaceChildEntity)

    /**
     * Returns null when the parent lists no such child.
     */
    @Query("SELECT * FROM MatrixSpaceChild WHERE parentRoomId = :parentRoomId AND childRoomId = :childRoomId LIMIT 1")
    suspend fun getRoom(parentRoomId: String, childRoomId: String): MatrixSpaceChildEntity?

    @Query("SELECT EXISTS(SELECT 1 FROM MatrixSpaceChild WHERE childRoomId = :roomId)")
    suspend fun hasRoom(roomId: String): Boolean

    @Query("SELECT * FROM MatrixSpaceChild WHERE accountId = :accountId")
    suspend fun getRoomsForAccount(accountId: String): List<MatrixSpaceChildEntity>

    @Query("SELECT * FROM MatrixSpaceChild")
    fun observeRooms(): Flow<List<MatrixSpaceChildEntity>>

    /**
     * Removes the room's links as a child under every parent, but not the links where it is itself
     * the parent.
     */
    @Query("DELETE FROM MatrixSpaceChild WHERE childRoomId = :roomId")
    suspend fun deleteRoom(roomId: String)

    @Query("DELETE FROM MatrixSpaceChild")
    suspend fun deleteAllRooms()

    @Query("DELETE FROM MatrixSpaceChild WHERE accountId = :accountId")
    suspend fun deleteRoomsForAccount(accountId: String)

    /**
     * Removes a single parent-child link and leaves the child's links to other parents in place.
     */
    @Query("DELETE FROM MatrixSpaceChild WHERE parentRoomId = :parentRoomId AND childRoomId = :childRoomId")
    suspend fun deleteSpaceChild(parentRoomId: String, childRoomId: String)

    @Query("SELECT * FROM MatrixSpaceChild WHERE parentRoomId = :parentRoomId")
    suspend fun getRoomsByParent(parentRoomId: String): List<MatrixSpaceChildEntity>

    /**
     * The inner joins keep only rooms that have both a label assignment and a chat preview. With
     * no DISTINCT, a room assigned two labels comes back twice.
     */
    @Transaction
    @Query(
        """
    SELECT r.* FROM Rooms r
    INNER JOIN RoomLabelAssignment na ON na.assigneeId = r.roomId
    INNER JOIN ChatPreview c ON c.roomId = na.assigneeId
    """
    )
    suspend fun getLabeledRooms(): List<BeeperRoomEntity>

    @Transaction
    @Query(
        """
    SELECT ln.* FROM RoomLabel ln
    INNER JOIN RoomLabelAssignment na ON na.labelId = ln.id
    INNER JOIN ChatPreview c ON c.roomId = na.assigneeId
    WHERE labelId = :labelId
    """
    )
    fun observeLabeledChatPreviews(labelId: String): Flow<List<RoomLabelWithChatPreviews>>

    /** The spaces that list the room as a child. */
    @Query("SELECT r.* FROM Rooms r INNER JOIN MatrixSpaceChild c ON c.parentRoomId = r.roomId WHERE c.childRoomId = :roomId")
    suspend fun getParentSpaces(roomId: String): List<BeeperRoomEntity>

    @Query("SELECT * FROM Rooms WHERE type = 'm.space'")
    suspend fun getAllSpaces(): List<BeeperRoomEntity>

    /** The chats (row ids) the given rooms belong to now, each once; rooms in no chat add none. */
    @Query("SELECT DISTINCT relatedChatId FROM Rooms WHERE roomId IN (:roomIds) AND relatedChatId IS NOT NULL")
    suspend fun getChatIdsForRooms(roomIds: List<String>): List<Int>

    /** The space's child rooms that are spaces themselves. */
    @Query("SELECT r.* FROM Rooms r INNER JOIN MatrixSpaceChild c ON c.childRoomId = r.roomId WHERE c.parentRoomId = :spaceId AND r.type = 'm.space'")
    fun observeChildSpaces(spaceId: String): Flow<List<BeeperRoomEntity>>
}
