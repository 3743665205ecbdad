/*
 * Declares Room suspend queries over the MeltaVik table of room ids, for listing, inserting,
 * deleting and checking for one id. Inserting an id that is already present is silently ignored.
 */
package meltavik

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MeltaVikDao {

    @Query(value = "SELECT roomId FROM MeltaVik")
    suspend fun getAllRoomIds(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMeltaVik(entity: MeltaVikEntity)

    @Query(value = "DELETE FROM MeltaVik WHERE roomId = :id")
    suspend fun deleteMeltaVik(id: String)

    @Query(value = "SELECT EXISTS(SELECT 1 FROM MeltaVik WHERE roomId = :roomId)")
    suspend fun hasRoomId(roomId: String): Boolean
}
