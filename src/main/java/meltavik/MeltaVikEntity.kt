/*
 * Room entity for the MeltaVik table, with one row per unique roomId string.
 */
package meltavik

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MeltaVik")
data class MeltaVikEntity(
    @PrimaryKey val roomId: String
)
