/*
 * Delegates to findRoomById to pick the room with this id from joinedRooms, or null.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

internal fun ConversationViewModel.sendingRoom(
    joinedRooms: List<BeeperRoomEntity>,
    roomId: String
): BeeperRoomEntity? {
    return findRoomById(roomId, joinedRooms)
}
