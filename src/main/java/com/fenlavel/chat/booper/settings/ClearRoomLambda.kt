/*
 * Turns the room-taking clear callback into a no-argument action bound to one room.
 */
package com.fenlavel.chat.booper.settings

internal class ClearRoomLambda(
  private val clearRoom: (String) -> Unit,
  private val room: RoomStorageItem
) : () -> Unit {

  override fun invoke() {
    clearRoom(room.roomId)
  }
}
