/*
 * Wraps a swipe-to-dismiss background as a RowScope composable lambda. Each call reads
 * revealed.value during composition, so this content recomposes whenever that value changes, and
 * forwards it with the dismiss state, preview item and settings to SwipeToDismissRow.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fenlavel.compose.InboxUISettings
import app.inbox.InboxPreview

class SwipeDismissHint(
  val dismissState: SwipeToDismissBoxState,
  val chatItem: InboxPreview,
  val config: InboxUISettings,
  val revealed: State<Boolean>,
) : @Composable (RowScope.() -> Unit) {
  @Composable
  override fun invoke(scope: RowScope) {
    SwipeToDismissRow(
      dismissState,
      chatItem,
      config,
      revealed.value
    )
  }

}
