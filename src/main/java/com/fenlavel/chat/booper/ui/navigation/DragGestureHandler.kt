/*
 * Pointer-input block that listens for horizontal drags and sends every delta to a
 * DragChangeHandler built from the same range, progress state and pixel bounds, so the shared
 * progress state changes on each move.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragGestureHandler(
    private val range: Float,
    private val progress: MutableState<Float>,
    private val minValue: Float,
    private val maxValue: Float,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectHorizontalDragGestures(onHorizontalDrag = DragChangeHandler(range, progress, minValue, maxValue))
    }
}
