/*
 * Turns each horizontal drag delta into a new list-pane fraction. It consumes the pointer change
 * and leaves the fraction untouched when the range is not positive.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

internal class DragChangeHandler(
    private val range: Float,
    private val progress: MutableState<Float>,
    private val minValue: Float,
    private val maxValue: Float,
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        if (range <= 0f) {
            return
        }
        // The fraction is scaled to pixels, the delta added, the result clamped and scaled back:
        // range 1000, progress 0.5 and drag 30 give 0.53.
        progress.value = (progress.value * range + dragAmount).coerceIn(minValue, maxValue) / range
    }
}
