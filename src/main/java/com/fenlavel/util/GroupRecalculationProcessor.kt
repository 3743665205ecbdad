package com.fenlavel.util

import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import logging.Logger

/**
 * The legacy upgrade's one-time group recalculation: every stored room is recalculated once (its
 * group flag and its chat's preview), after which the data store remembers it ran.
 */
class GroupRecalculationProcessor(
    private val dataStore: BooperDataStore,
    private val roomStore: RoomDao2,
    private val roomRepository: RoomRepository,
) {
    suspend fun verify() {
        if (dataStore.isGroupRecalculationDone()) {
            Logger.tag("GroupRecalculationProcessor")
            Logger.d("Group recalculation already done")
            return
        }
        val roomIds = roomStore.getAllRoomIds()
        Logger.tag("GroupRecalculationProcessor")
        Logger.d("Recalculating ${roomIds.size} rooms")
        roomRepository.recalculateRooms(roomIds)
        // Marked only after every room was recalculated, so a failure repeats the pass next time.
        dataStore.markGroupRecalculationDone()
    }
}
