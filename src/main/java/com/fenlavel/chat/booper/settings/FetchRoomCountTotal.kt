/*
 * Asks the room DAO for the total room count and discards the result.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.matrix.rooms.RoomDao2

suspend fun fetchRoomCountTotal(roomDao: RoomDao2) {
    roomDao.getRoomCountTotal()
}
