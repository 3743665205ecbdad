/*
 * Room DAO over the room_features table, reading and writing rows as RoomLabelEntity with
 * replace-on-conflict inserts. deleteAll, clearFeatures and deleteAllLabels run the same
 * statement, as do deleteFeaturesForRoom and deleteLabelsForRoom.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RoomFeatureDao {
    @Query("SELECT * FROM room_features")
    suspend fun getRoomFeatures(): List<RoomLabelEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeature(label: RoomLabelEntity)

    @Query("DELETE FROM room_features")
    suspend fun deleteAll()

    /**
     * Replaces the whole table: it clears every row, then inserts each item. The transaction means
     * a failed insert rolls back the delete, and other readers never see the table half-filled.
     */
    @Transaction
    suspend fun insertFeatures(features: List<RoomLabelEntity>) {
        deleteAll()
        features.forEach { insertFeature(it) }
    }

    @Transaction
    @Query("SELECT * FROM room_features WHERE id = :roomId")
    suspend fun getRoomById(roomId: String): RoomLabelWithChatPreviews?

    // Methods to check if features exist
    @Query("SELECT EXISTS(SELECT 1 FROM room_features LIMIT 1)")
    suspend fun hasFeatures(): Boolean

    // Method to delete features for a specific room
    @Query("DELETE FROM room_features WHERE id = :roomId")
    suspend fun deleteFeaturesForRoom(roomId: String)

    // Method to clear features
    @Query("DELETE FROM room_features")
    suspend fun clearFeatures()
    
    @Query("SELECT * FROM room_features WHERE id = :roomId")
    suspend fun getLabelsForRoom(roomId: String): List<RoomLabelEntity>
    
    @Query("DELETE FROM room_features WHERE id = :roomId")
    suspend fun deleteLabelsForRoom(roomId: String)
    
    @Query("DELETE FROM room_features")
    suspend fun deleteAllLabels()
    
    /**
     * Unlike insertFeatures, this keeps existing rows and only overwrites those with a matching
     * primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLabels(labels: List<RoomLabelEntity>)
}
