package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the sheet in a coroutine launched on the captured scope, not on the effect's own scope.
@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetEffect(private val scope: CoroutineScope, private val sheetState: SheetState) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Returns once the hide is launched, and cancelling the receiver scope does not cancel the
     * hide.
     */
    override suspend fun invoke(receiver: CoroutineScope) {
        scope.launch { sheetState.hide() }
    }
}
