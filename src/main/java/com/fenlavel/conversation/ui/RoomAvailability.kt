/*
 * Describes a room that cannot be used normally: it is read-only, unavailable, or replaced by
 * another room that carries preload data.
 */
package com.fenlavel.conversation.ui

sealed interface RoomAvailability {
  data object ReadOnly : RoomAvailability

  data class Replaced(
      val replacementRoomId: String,
      val replacementChatId: String,
      val replacementChatPreloadMeta: ChatPreloadMeta
  ) : RoomAvailability

  data object Unavailable : RoomAvailability
}
