/*
 * Reports the split-pane divider ratio to the shared view model, but only after the user changes
 * it and the value has been stable for 200 ms.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@Composable
private fun SplitRatioEffect(
    splitRatio: FloatState,
    sharedViewModel: SharedViewModel,
    isPortrait: Boolean,
) {
    // Keyed on Unit, so isPortrait stays as captured at first launch for the life of this effect.
    LaunchedEffect(Unit) {
        // Report the divider position once dragging settles
        snapshotFlow { splitRatio.floatValue }
            .drop(1)
            .distinctUntilChanged()
            .debounce(200L)
            .collect { ratio ->
                sharedViewModel.onDividerPositionChanged(ratio, isPortrait)
            }
    }
}
