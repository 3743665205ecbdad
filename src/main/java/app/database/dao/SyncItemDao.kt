/*
 * Declares the Room operations on the SyncItem table: lookup by roomId, insert and update on the
 * calling thread, bulk deletes and a Flow of the row count, which SyncItemDaoImpl implements.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.sync.entities.SyncItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncItemDao {
    @Query("select * from SyncItem where roomId = :roomId")
    suspend fun findByRoomId(roomId: String): SyncItemEntity?

    @Insert
    fun insert(syncItem: SyncItemEntity)

    @Update
    fun update(item: SyncItemEntity)

    @Query("delete from SyncItem")
    suspend fun deleteAll()

    @Query("delete from SyncItem where processedAt is not null")
    suspend fun deleteProcessed()

    @Query("select count(*) from SyncItem")
    fun getDepth(): Flow<Int>
}
