/*
 * Reads and updates per-room settings rows through the DAO, inserting a default row whenever a
 * room is first asked for.
 */
package com.fenlavel.database.persistent.matrix.rooms

import logging.Logger

class RoomSettingsRepository(private val dao: RoomSettingsDao) {
    suspend fun deleteAllSettings() {
        dao.deleteAll()
        Logger.entry.log("ShareContactDbg: cleared all room-specific aux settings")
    }

    suspend fun getOrPut(roomId: String): RoomSettings =
        dao.getSettings(roomId = roomId) ?: run {
            Logger.entry.log("ShareContactDbg: persist fresh room settings for $roomId")
            RoomSettings(
                roomId = roomId,
                isContactCardDone = false
            ).let { dao.insert(roomSettings = it); it }
        }

    suspend fun markShareOwnContactDone(roomId: String) {
        // Guarantees a row for roomId exists before the DAO marks it.
        getOrPut(roomId)
        dao.markShareOwnContactDone(roomId)
        Logger.entry.log("ShareContactDbg: marked $roomId as done")
    }
}
