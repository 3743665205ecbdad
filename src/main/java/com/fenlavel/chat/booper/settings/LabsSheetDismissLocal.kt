/*
 * Dismisses the sheet after first running any stored local-signal accept callback. That completes
 * a change that LabsLocalSignalAccept deferred behind its warning.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class LabsSheetDismissLocal(
    private val localSignalWarningCallback: MutableState<(() -> Unit)?>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showLocalSignalWarning: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The callback runs before dismissSheet receives its state, so it is read before that call
        // can change it; if none is stored, nothing runs.
        localSignalWarningCallback.value?.invoke()
        dismissSheet(
            scope = scope,
            sheetState = sheetState,
            showLocalSignalWarning = showLocalSignalWarning,
            localSignalWarningCallback = localSignalWarningCallback,
        )
    }
}
