package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevel

/**
 * First: map every participant room id to its `ChatPermissions`, computed from the power
 * levels that belong to that room.
 * Second: publish that map on `roomPermissions`.
 * Third: if the current room has an entry, make it the active room's permissions and
 * push it into the composer.
 */
internal suspend fun ConversationViewModel.onOneshotLoaded3(
  roomPowerLevels: List<RoomPowerLevel>,
  participantRooms: List<BeeperRoomEntity>,
  currentRoom: BeeperRoomEntity?,
  isEraEnabled: Boolean,
) {
  // associate keeps the last value if two participant rooms share an id; each room is given only
  // the power levels whose roomId matches its own.
  val otherRoomPermissions = participantRooms.associate { room ->
    room.roomId to conversationRepository.getChatPermissions(
      matrixRoom = room,
      roomPowerLevel = roomPowerLevels.filter { it.roomId == room.roomId },
    )
  }
  roomPermissions.value = kp.a_2.j(otherRoomPermissions)

  val outgoingRoomId = currentRoom?.roomId
  if (outgoingRoomId != null) {
    // If the current room is not among the participant rooms, the active permissions and composer
    // state are left as they were.
    val nextPermissions = otherRoomPermissions[outgoingRoomId]
    if (nextPermissions != null) {
      val logger = qs.a_2.a
      logger.m("ConversationVM")
      logger.a(
        "Found room power levels: ${roomPowerLevels.size}, filtered: ${roomPowerLevels.filter { it.roomId == outgoingRoomId }.size}"
      )
      activeRoomPermissions.value = nextPermissions
      composerStateHolder.chatPermissions = nextPermissions
      // A null formatting value sets formattingCapabilities to null rather than keeping the
      // previous value.
      composerStateHolder.formattingCapabilities.value =
        nextPermissions.formatting?.let { kp.a_2.j(it) }
      @Suppress("UNCHECKED_CAST")
      composerStateHolder.setMediaCapabilities(nextPermissions.file as Map<CapabilityMsgType, FileFeatures>?)
      composerStateHolder.updateCommandManager()
    }
  }
}
