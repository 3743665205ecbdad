/*
 * Holds the fixed card width and height as dp values.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.unit.dp

object InboxDimens {
  val CardWidth = 130.dp
  val CardHeight = 160.dp
}
