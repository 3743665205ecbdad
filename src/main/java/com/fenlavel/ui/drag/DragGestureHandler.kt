/*
 * Handles drag movement in the grid. Each event is consumed and added to the shared drag offset.
 * onDragStart runs on every event where that offset's length reaches slopThreshold while not
 * locked.
 */
package com.fenlavel.ui.drag

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class DragGestureHandler(
    val gridState: GridDragDropState,
    val slopThreshold: Float,
    val isLocked: State<Boolean>,
    val onDragStart: () -> Unit
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()

        gridState.onDrag(dragAmount)
        val distance = gridState.dragPosition.value.getDistance()
        if (distance >= slopThreshold && !isLocked.value) {
            onDragStart()
        }
    }
}
