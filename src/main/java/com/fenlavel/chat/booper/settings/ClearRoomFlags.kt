/*
 * Suspending wrapper that asks the room DAO to clear its room flags.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.matrix.rooms.RoomDao2

suspend fun clearRoomFlags(roomDao: RoomDao2) {
    roomDao.clearRoomFlags()
}
