/*
 * Stores a deferred action for a chosen preview in pendingAction rather than running it.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import app.inbox.InboxPreview

class InboxSelectionHandler(
  val pendingAction: MutableState<(() -> Unit)?>,
  val viewModel: InboxViewModel,
  val kind: Int,
) : (InboxPreview) -> Unit {

  override fun invoke(preview: InboxPreview) {
    when (kind) {
      // Here kind 0 takes the other factory, and every other kind builds a PendingPreviewAction.
      0 -> pendingAction.value = androidx.compose.runtime.l_2(viewModel, 1, preview)
      else -> pendingAction.value = PendingPreviewAction(viewModel, preview)
    }
  }
}
