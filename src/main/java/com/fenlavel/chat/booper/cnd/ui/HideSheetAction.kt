package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda class for [ConnectNetworkScreen] hideSheet lambda function.
 *
 * Function to call [hideSheet] and execute [CancelAfterHide] when finished.
 *
 * @param scope           coroutine scope for function.
 * @param sheetState      [SheetState] for bottom sheet.
 * @param viewModel       viewmodel to use for event call.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetAction (
  val scope: CoroutineScope,
  val sheetState: SheetState,
  val viewModel: CNDViewModel
) : () -> Unit {

  override fun invoke() {
    // Same as CancelSheetAction without logging. Cancel follows whenever the sheet ends up hidden,
    // even if hiding was not a cancel.
    scope.launch { hideSheet(sheetState) }.invokeOnCompletion(CancelAfterHide(sheetState, viewModel))
  }
}
