/*
 * Ties a room id to a match key with an integer priority.
 */
package com.fenlavel.inbox

data class MergeChatMatch(
  val key: String,
  val roomId: String,
  val priority: Int,
)
