/*
 * Local send state and unread flag, embedded in a marker row.
 */
package com.fenlavel.database.persistent.chat

public data class FullyReadMarkerLocalState(
  public val state: FullyReadMarkerSendState,
  public val marksAsUnread: Boolean,
)
