@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetLaunchHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {
    // Runs the sheet state change on the captured scope rather than the caller's.
    suspend operator fun invoke() {
        with(scope) {
            // launch returns at once, so invoke never waits for the sheet change and exposes no
            // job.
            launch {
                sheetState.show()
            }
        }
    }
}
