/*
 * Runs paired EventDao gap-flag updates inside one Room transaction so both commit together.
 * markGapAsFiled resets gap_start on one event and gap_end on another. updateStartOfEarliestGap
 * moves gap_start from the old start event to the new one. updateEventBatch only logs a warning.
 */
package com.fenlavel.database.persistent.matrix.events

import androidx.room.withTransaction
import com.fenlavel.database.persistent.BeeperRoomDatabase
import logging.Logger

class EventRepository(
    private val database: BeeperRoomDatabase,
    private val eventDao: EventDao,
) {

    suspend fun markGapAsFiled(roomId: String, gapStartId: String, gapEndId: String) {
        database.withTransaction {
            eventDao.updateStartOfGap(
                roomId = roomId,
                eventId = gapStartId,
            )
            eventDao.updateEndOfGap(
                roomId = roomId,
                eventId = gapEndId,
            )
        }
    }

    /**
     * The old start is reset before the new one is marked, so if both ids are equal the event ends
     * with gap_start = 1.
     */
    suspend fun updateStartOfEarliestGap(roomId: String, lastStartId: String, newStartId: String) {
        database.withTransaction {
            eventDao.updateStartOfGap(
                roomId = roomId,
                eventId = lastStartId,
            )
            eventDao.markStartOfGap(
                roomId = roomId,
                eventId = newStartId,
            )
        }
    }

    fun updateEventBatch(event: Event) {
        Logger.tag("EventRepository")
        Logger.warn("Failed to update batch for event null")
    }
}
