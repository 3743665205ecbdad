/*
 * Holds one row of the grouped per-type message count query.
 */
package com.fenlavel.database.persistent.system

import com.fenlavel.database.persistent.messages.MessageContentType

data class MessageTypeCount(
  val type: MessageContentType,
  val count: Long,
)
