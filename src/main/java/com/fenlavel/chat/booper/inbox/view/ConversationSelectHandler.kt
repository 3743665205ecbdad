/*
 * Handles a chosen inbox preview by storing a deferred action in pendingAction rather than running
 * it.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import app.inbox.InboxPreview

class ConversationSelectHandler(
  val pendingAction: MutableState<(() -> Unit)?>,
  val viewModel: InboxViewModel,
  val kind: Int,
) : (InboxPreview) -> Unit {

  override fun invoke(preview: InboxPreview) {
    when (kind) {
      // Kind 0 wraps the preview and view model; every other kind takes the other branch.
      0 -> pendingAction.value = PendingPreviewAction(preview, viewModel)
      else -> pendingAction.value = androidx.compose.animation.core.c_2(viewModel, 3, preview)
    }
  }
}
