package com.fenlavel.database.persistent.messages

/** Message expiry timers. */
interface MessageExpiryDao {
    /**
     * Starts the after-read expiry timers of the room's sent messages up to and including order (a
     * read up to there); returns how many started.
     */
    suspend fun updateRelations(order: Long, timestamp: Long, roomId: String): Int
}
