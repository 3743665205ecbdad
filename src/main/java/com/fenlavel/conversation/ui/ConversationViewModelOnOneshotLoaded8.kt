package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

/**
 * Ask the chat preview repository to refresh the active room.
 */
internal suspend fun ConversationViewModel.onOneshotLoaded8(currentRoom: BeeperRoomEntity) {
  // Only the room id is passed; the second argument is always true here.
  chatPreviewRepository.refreshPreview(currentRoom.roomId, true)
}
