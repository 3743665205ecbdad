/*
 * Room data-access interface for the inbox action tables, which hold one table per action kind
 * (archive, mute, pin, pin order, low priority, favorite, mark as read), all looked up by
 * chatPreviewId, plus inbox_actions holding a shared state per preview. Writers either replace a
 * whole row through the REPLACE inserts or change only its state through the partial updates.
 * Readers fetch one row, all rows, or a Flow that Room re-queries after the table changes. The
 * obsolete-row cleanups chain: inbox_actions is pruned against inbox_previews, and archive rows
 * against inbox_actions.
 */
package app.inbox.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.MapColumn
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fenlavel.database.persistent.inboxactions.InboxActionState
import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
@Dao
interface InboxActionDao {
    /**
     * LIMIT 1 keeps the Flow to one row, or null while the preview has no archive row.
     */
    @Query("SELECT * FROM ArchiveInboxAction WHERE chatPreviewId = :chatPreviewId LIMIT 1")
    fun observeInboxAction(chatPreviewId: Int): Flow<ArchiveInboxActionEntity?>

    /**
     * This is a partial update: Room matches the ActionStateUpdate to the entity's row by key and
     * writes only state, so updatedAt and the action's own fields keep their values. If no row
     * matches, nothing changes. The methods below follow the same pattern.
     */
    @Update(entity = ArchiveInboxActionEntity::class)
    suspend fun updateArchiveActionState(actionState: ActionStateUpdate)

    @Update(entity = MuteInboxActionEntity::class)
    suspend fun updateMuteActionState(actionState: ActionStateUpdate)

    @Update(entity = PinInboxActionEntity::class)
    suspend fun updatePinActionState(actionState: ActionStateUpdate)

    @Update(entity = PinOrderInboxActionEntity::class)
    suspend fun updatePinOrderActionState(actionState: ActionStateUpdate)

    @Update(entity = SetLowPriorityInboxActionEntity::class)
    suspend fun updateLowPriorityActionState(actionState: ActionStateUpdate)

    @Update(entity = MarkAsReadInboxActionEntity::class)
    suspend fun updateMarkAsReadActionState(actionState: ActionStateUpdate)

    /**
     * Clears only the shared state row, so the per-kind tables keep their rows for this preview.
     */
    @Query("DELETE FROM inbox_actions WHERE chatPreviewId = :chatPreviewId")
    suspend fun deleteActionState(chatPreviewId: Int)

    /**
     * With REPLACE, a conflicting row is deleted and the new one inserted, so every column,
     * updatedAt included, comes from the passed entity; the other upserts work the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertLowPriorityAction(entity: SetLowPriorityInboxActionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMarkAsReadAction(entity: MarkAsReadInboxActionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMuteAction(entity: MuteInboxActionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPinAction(entity: PinInboxActionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPinOrderAction(entity: PinOrderInboxActionEntity)

    @Query("DELETE FROM LowPriorityInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun deleteLowPriorityAction(chatPreviewId: Int)

    @Query("DELETE FROM MuteInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun deleteMuteAction(chatPreviewId: Int)

    @Query("DELETE FROM FavoriteInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun deleteFavoriteAction(chatPreviewId: Int)

    @Query("DELETE FROM PinInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun deletePinAction(chatPreviewId: Int)

    @Query("DELETE FROM PinOrderInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun deletePinOrderAction(chatPreviewId: Int)

    /**
     * Reads just the stored flag; use the matching get method when state or updatedAt is needed
     * too.
     */
    @Query("SELECT isLowPriority FROM LowPriorityInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun areNotificationsPaused(chatPreviewId: Int): Boolean

    @Query("SELECT isMuted FROM MuteInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun areNotificationsMuted(chatPreviewId: Int): Boolean

    @Query("SELECT markRead FROM MarkAsReadInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun markAsRead(chatPreviewId: Int): Boolean

    @Query("SELECT isFavorite FROM FavoriteInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun isFavorite(chatPreviewId: Int): Boolean

    @Query("SELECT isPinned FROM PinInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun isPinned(chatPreviewId: Int): Boolean

    /**
     * Returns null when the preview has no row, as do the get methods after it.
     */
    @Query("SELECT * FROM PinOrderInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun getPinOrderAction(chatPreviewId: Int): PinOrderInboxActionEntity?

    @Query("SELECT * FROM MarkAsReadInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun getMarkAsReadAction(chatPreviewId: Int): MarkAsReadInboxActionEntity?

    @Query("SELECT * FROM MuteInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun getMuteAction(chatPreviewId: Int): MuteInboxActionEntity?

    @Query("SELECT * FROM PinInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun getPinAction(chatPreviewId: Int): PinInboxActionEntity?

    @Query("SELECT * FROM LowPriorityInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun getLowPriorityAction(chatPreviewId: Int): SetLowPriorityInboxActionEntity?

    @Query("SELECT * FROM LowPriorityInboxAction")
    suspend fun getAllLowPriorityActions(): List<SetLowPriorityInboxActionEntity>

    @Query("DELETE FROM MarkAsReadInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun deleteMarkAsReadAction(chatPreviewId: Int)

    /**
     * All rows are written in one transaction, so the list lands all or nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertArchiveActions(list: List<ArchiveInboxActionEntity>)

    @Query("SELECT * FROM ArchiveInboxAction WHERE chatPreviewId = :chatPreviewId")
    suspend fun getArchiveAction(chatPreviewId: Int): ArchiveInboxActionEntity?

    @Query("SELECT * FROM ArchiveInboxAction")
    suspend fun getAllArchiveActions(): List<ArchiveInboxActionEntity>

    @Query("SELECT * FROM MuteInboxAction")
    suspend fun getAllMuteActions(): List<MuteInboxActionEntity>

    @Query("SELECT * FROM PinInboxAction")
    suspend fun getAllPinActions(): List<PinInboxActionEntity>

    @Query("SELECT * FROM PinOrderInboxAction")
    suspend fun getAllPinOrderActions(): List<PinOrderInboxActionEntity>

    @Query("SELECT * FROM MarkAsReadInboxAction")
    suspend fun getAllMarkAsReadActions(): List<MarkAsReadInboxActionEntity>

    @Query("SELECT * FROM FavoriteInboxAction")
    suspend fun getAllFavoriteActions(): List<SetFavoriteInboxActionEntity>

    /**
     * Each of these Flows emits the whole table now and again after every insert, replace or
     * delete on it.
     */
    @Query("SELECT * FROM ArchiveInboxAction")
    fun observeArchiveActions(): Flow<List<ArchiveInboxActionEntity>>

    @Query("SELECT * FROM MuteInboxAction")
    fun observeMuteActions(): Flow<List<MuteInboxActionEntity>>

    @Query("SELECT * FROM PinInboxAction")
    fun observePinActions(): Flow<List<PinInboxActionEntity>>

    @Query("SELECT * FROM PinOrderInboxAction")
    fun observePinOrderActions(): Flow<List<PinOrderInboxActionEntity>>

    @Query("SELECT * FROM LowPriorityInboxAction")
    fun observeLowPriorityActions(): Flow<List<SetLowPriorityInboxActionEntity>>

    @Query("SELECT * FROM FavoriteInboxAction")
    fun observeFavoriteActions(): Flow<List<SetFavoriteInboxActionEntity>>

    @Query("SELECT * FROM MarkAsReadInboxAction")
    fun observeMarkAsReadActions(): Flow<List<MarkAsReadInboxActionEntity>>

    /**
     * A roomId can match several rows, which is why countArchiveActions exists. Room returns the
     * first row yielded, and no ORDER BY fixes which one that is.
     */
    @Query("SELECT * FROM ArchiveInboxAction WHERE roomId = :roomId")
    suspend fun getArchiveActionByRoomId(roomId: String): ArchiveInboxActionEntity?

    @Query("SELECT COUNT(1) FROM ArchiveInboxAction WHERE roomId = :roomId")
    suspend fun countArchiveActions(roomId: String): Int

    @Query("SELECT * FROM ArchiveInboxAction WHERE roomId = :roomId")
    fun observeArchiveAction(roomId: String): Flow<ArchiveInboxActionEntity?>

    /**
     * Run this after deleteObsoleteActionState so that rows pruned there are swept in the same
     * pass. For example, if preview 7 is gone from inbox_previews, it first loses its
     * inbox_actions row and then its archive row.
     */
    @Query("DELETE FROM ArchiveInboxAction WHERE chatPreviewId NOT IN (SELECT chatPreviewId FROM inbox_actions)")
    suspend fun deleteObsoleteArchiveActions()

    @Query("DELETE FROM inbox_actions WHERE chatPreviewId NOT IN (SELECT previewId FROM inbox_previews)")
    suspend fun deleteObsoleteActionState()

    @Query("DELETE FROM ArchiveInboxAction WHERE chatPreviewId = :previewId")
    suspend fun deleteArchiveAction(previewId: Int)

    /**
     * Ids with no inbox_actions row are left out of the map rather than given a default. For
     * example, ids [1, 2] with only 1 stored give {1=state}.
     */
    @Query(
        "SELECT chatPreviewId, state " +
            "FROM inbox_actions " +
            "WHERE chatPreviewId IN (:previewIds)",
    )
    suspend fun inbox__getPreviewStates(
        previewIds: List<Int>,
    ): Map<@MapColumn(columnName = "chatPreviewId") Int, @MapColumn(columnName = "state") InboxActionState>
}
