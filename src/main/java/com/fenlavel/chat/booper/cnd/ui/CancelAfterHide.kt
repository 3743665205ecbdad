package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

/**
 * Completion handler for the coroutine running [hideSheet].  Once it finishes, sends
 * [CNDViewModel.Event.Cancel] if the sheet is no longer visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CancelAfterHide(
  val sheetState: SheetState,
  val viewModel: CNDViewModel
): (Throwable?) -> Unit {

  /**
   * Runs on normal completion, failure and cancellation alike. The error is ignored, and only
   * visibility decides.
   */
  override fun invoke(error: Throwable?) {
    // An interrupted hide that leaves the sheet showing sends no Cancel.
    if (sheetState.isVisible.not()) {
      viewModel.handle(CNDViewModel.Event.Cancel)
    }
  }
}
