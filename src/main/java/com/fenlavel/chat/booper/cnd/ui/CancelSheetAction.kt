package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material3.SheetState
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda class for [ConnectNetworkScreen] Cancel Sheet lambda function.
 *
 * Function to call [hideSheet] and execute [CancelAfterHide] when finished.
 *
 * @param scope           coroutine scope for function.
 * @param sheetState      [SheetState] for bottom sheet.
 * @param viewModel       viewmodel to use for event call.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class CancelSheetAction(
  val scope: CoroutineScope,
  val sheetState: SheetState,
  val viewModel: CNDViewModel
) : () -> Unit {

  override fun invoke() {
    val log = nb.a_2.a
    log.m("ConnectNetwork")
    log.a("Cancel requested!")
    // If the job has already finished, the handler runs at once. It also runs when the scope is
    // cancelled mid-hide.
    scope.launch { hideSheet(sheetState) }.invokeOnCompletion(CancelAfterHide(sheetState, viewModel))
  }
}
