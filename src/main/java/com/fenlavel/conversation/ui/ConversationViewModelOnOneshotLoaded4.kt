package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

/**
 * Publish the participant rooms on `roomsState`. When the current outgoing room is no
 * longer among them, switch the outgoing room to the first participant room.
 */
internal suspend fun ConversationViewModel.onOneshotLoaded4(
  awaitedParticipantRooms: List<BeeperRoomEntity>,
) {
  // An empty list returns before roomsState changes, so the previous rooms and outgoing room stay.
  if (awaitedParticipantRooms.isEmpty()) return
  roomsState.value = kp.a_2.i(awaitedParticipantRooms)
  // This is null while the current id is still listed; otherwise it is the first id, e.g.
  // ["a","b"] with current "c" gives "a".
  val nextRoomId = awaitedParticipantRooms.map { it.roomId }
    .takeUnless { it.contains(activeRoomIdState.value) }
    ?.firstOrNull()
  if (nextRoomId != null) {
    val logger = qs.a_2.a
    logger.m("MergePicker")
    logger.a("Current outgoing room left merge; switching ${activeRoomIdState.value} -> $nextRoomId")
    activeRoomIdState.value = nextRoomId
  }
}
