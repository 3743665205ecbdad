/*
 * Wraps dismissSheet as a no-argument callback, passing the scope, sheet state and both
 * local-signal warning states. Unlike LabsSheetDismissLocal, it never runs the stored warning
 * callback.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in covers the experimental SheetState type used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class LabsSheetDismiss(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showLocalSignalWarning: MutableState<Boolean>,
    private val localSignalWarningCallback: MutableState<(() -> Unit)?>,
) : () -> Unit {
    override fun invoke() {
        dismissSheet(
            scope = scope,
            sheetState = sheetState,
            showLocalSignalWarning = showLocalSignalWarning,
            localSignalWarningCallback = localSignalWarningCallback,
        )
    }
}
