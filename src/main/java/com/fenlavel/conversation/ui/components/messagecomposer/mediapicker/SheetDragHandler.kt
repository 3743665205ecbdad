/*
 * Resizes a sheet from drag gestures. Each drag step moves the height within 300dp to 600dp and
 * records whether the step was upward. When the drag ends the sheet snaps fully open or fully
 * closed. All three mutable states are shared with the caller, which reads them to size and lay
 * out the sheet.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SheetDragHandler(
    private val draggingUp: MutableState<Boolean>,
    private val sheetHeight: MutableState<Dp>,
    private val expandedState: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val expanded = expandedState
        val dragging = draggingUp
        val height = sheetHeight
        detectDragGestures(
            onDragEnd = ToggleSheetAction(dragging, height, expanded)
        ) { _, dragAmount ->
            draggingUp.value = dragAmount.y < 0
            // Pixel deltas are converted to dp, and a negative y (upward drag) grows the
            // sheet.
            sheetHeight.value = sheetHeight.value.minus(dragAmount.y.toDp())
            // Clamping keeps the height in range: at 590dp, an upward step of 20dp gives 610dp,
            // which is stored as 600dp.
            if (sheetHeight.value < 300.dp) {
                sheetHeight.value = 300.dp
            } else if (sheetHeight.value > 600.dp) {
                sheetHeight.value = 600.dp
            }
        }
    }

    class ToggleSheetAction(
        val draggingUp: MutableState<Boolean>,
        val sheetHeight: MutableState<Dp>,
        val expandedState: MutableState<Boolean>,
    ): () -> Unit {

        override fun invoke() {
            // Only the last step's direction counts, so a long upward drag that ends with a slight
            // downward move collapses the sheet.
            if (draggingUp.value) {
                sheetHeight.value = 600.dp
                expandedState.value = true
            } else {
                sheetHeight.value = 300.dp
                expandedState.value = false
            }
        }
    }
}
