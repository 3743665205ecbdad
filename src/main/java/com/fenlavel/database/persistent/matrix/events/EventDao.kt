/*
 * Room DAO for matrix_events and matrix_event_gaps. It deletes both tables for clear() and sets or
 * resets the gap_start and gap_end flags on a single event, chosen by room id and event id.
 */
package com.fenlavel.database.persistent.matrix.events

import androidx.room.Dao
import androidx.room.Query

@Dao
interface EventDao {
    @Query("DELETE FROM matrix_event_gaps")
    suspend fun deleteAllGaps()

    @Query("DELETE FROM matrix_events")
    suspend fun deleteAll()

    /**
     * Writing 0 resets the flag that markStartOfGap sets to 1, and an id pair with no match
     * updates no row.
     */
    @Query("UPDATE matrix_events SET gap_start = 0 WHERE room_id = :roomId AND event_id = :eventId")
    suspend fun updateStartOfGap(roomId: String, eventId: String)

    @Query("UPDATE matrix_events SET gap_end = 0 WHERE room_id = :roomId AND event_id = :eventId")
    suspend fun updateEndOfGap(roomId: String, eventId: String)

    @Query("UPDATE matrix_events SET gap_start = 1 WHERE room_id = :roomId AND event_id = :eventId")
    suspend fun markStartOfGap(roomId: String, eventId: String)

    suspend fun clear() {
        deleteAllGaps()
        deleteAll()
    }
}
