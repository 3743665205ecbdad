package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

/**
 * If the room's title is computed and starts with `"& "`, ask the room repository to
 * recalculate that room.
 */
internal suspend fun ConversationViewModel.onOneshotLoaded7(currentRoom: BeeperRoomEntity) {
  // A null title fails this check, so no recalculation happens; only this one room id is passed.
  if (currentRoom.isComputedTitle && currentRoom.title?.startsWith("& ") == true) {
    val logger = qs.a_2.a
    logger.m("ConversationVM")
    logger.a("Title is computed and starts with '& ', attempting to recalculate room")
    roomRepository.recalculateRooms(setOf(currentRoom.roomId))
  }
}
