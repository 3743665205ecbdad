/*
 * Pairs a message's index with the id of its timeline, which may be null.
 */
package com.fenlavel.database.persistent.messages

public data class MessageIndexInTimeline(
  public val messageIndex: Int,
  public val timelineId: String?,
)
