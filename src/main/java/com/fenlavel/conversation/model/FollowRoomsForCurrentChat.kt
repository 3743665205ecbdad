/*
 * Picks the rooms named in followedRoomIds, in that list's order, and skips unknown ids. If none
 * match, it falls back to all rooms.
 */
package com.fenlavel.conversation.model

import com.fenlavel.conversation.ui.ConversationViewModel

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

private suspend fun ConversationViewModel.followRoomsForCurrentChat(
    followedRoomIds: List<String>,
    allRooms: List<BeeperRoomEntity>,
  ) = allRooms
    .associateBy { it.roomId }
    .let { map ->
      followedRoomIds.mapNotNull { map[it] }
    }
    .takeIf { it.isNotEmpty() }
    ?: allRooms
