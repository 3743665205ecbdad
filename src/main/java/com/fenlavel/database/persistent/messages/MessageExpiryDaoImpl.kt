package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** The message expiry DAO over the generated update (ExpiryTimerStartUpdate). */
class MessageExpiryDaoImpl(private val database: RoomDatabase) : MessageExpiryDao {
    override suspend fun updateRelations(order: Long, timestamp: Long, roomId: String): Int =
        performSuspending(database, false, true, ExpiryTimerStartUpdate(roomId, timestamp, order))
}
