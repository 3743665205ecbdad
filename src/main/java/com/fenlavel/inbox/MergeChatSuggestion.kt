/*
 * Proposes rooms to merge; default id joins identifier with sorted room ids, pipe-separated.
 */
package com.fenlavel.inbox

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

data class MergeChatSuggestion(
  val identifier: String,
  val rooms: List<BeeperRoomEntity>,
  val id: String = "$identifier|${rooms.map { it.roomId }.sorted().joinToString("|")}",
)
