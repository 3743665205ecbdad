/*
 * Records a room whose fully read marker changed, and whether it marks the room unread.
 */
package com.fenlavel.messages

data class FullyReadMarkerMutation(
  val roomId: String,
  val marksAsUnread: Boolean,
)
