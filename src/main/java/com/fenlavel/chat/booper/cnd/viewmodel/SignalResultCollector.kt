/*
 * Turns each Signal bridge result into sheet state: a non-empty item shows a scannable code, and
 * success closes the sheet and cancels background work.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.ChatNetworkRepository
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.SheetState
import kotlinx.coroutines.flow.update

internal suspend fun CNDViewModel.handleSignalResult(
    result: ChatNetworkRepository.BridgeResult<String>
) {
    val item = result.item
    if (!item.isNullOrEmpty()) {
        state.update {
            it.copy(sheetState = SheetState.Signal.Scan.CodeReady(item))
        }
    }
    // When a result has both an item and success, the sheet ends closed, because this update runs
    // after the code update.
    if (result.successful) {
        state.update { it.copy(sheetState = SheetState.None) }
        cancelBackgroundWork()
    }
}
