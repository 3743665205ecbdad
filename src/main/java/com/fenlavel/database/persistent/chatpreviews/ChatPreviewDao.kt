/*
 * Room DAO that empties the chat preview tables, and clear() deletes the metadata rows before the
 * previews themselves.
 */
package com.fenlavel.database.persistent.chatpreviews

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ChatPreviewDao {
    @Query("DELETE FROM chat_preview_metadata")
    suspend fun deleteAllMetadata()

    @Query("DELETE FROM chat_previews")
    suspend fun deleteAll()

    suspend fun clear() {
        deleteAllMetadata()
        deleteAll()
    }
}
