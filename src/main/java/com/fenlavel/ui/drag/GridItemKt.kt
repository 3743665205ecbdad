/*
 * Wraps one grid cell so it reflects the shared drag state. The dragged cell is moved by the
 * current drag offset. The placeholder cell is faded while any drag is under way.
 */
package com.fenlavel.ui.drag

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun GridItem(
    state: GridDragDropState,
    index: Int,
    modifier: Modifier,
    content: @Composable (isDragging: Boolean) -> Unit
) {
    // If the dragged cell is also the placeholder, the dragging branch is checked first, so that
    // cell is moved rather than faded.
    val isDragging = state.draggingItemIndex.value == index
    val gestureModifier = when {
        // the dragged item follows the current drag offset
        isDragging -> Modifier
            .fillMaxWidth()
            .graphicsLayer {
                translationX = state.dragPosition.value.x
                translationY = state.dragPosition.value.y
            }

        // the placeholder item is drawn faded while another item is dragged
        state.placeholderIndex.value == index -> Modifier
            .fillMaxWidth()
            .graphicsLayer {
                // The placeholder stays fully opaque when nothing is being dragged, and drops to
                // half alpha once draggingItemIndex is set.
                alpha = if (state.draggingItemIndex.value != null) 0.5f else 1f
            }
        else -> Modifier
    }
    Box(
        modifier
            .then(gestureModifier),
        propagateMinConstraints = true
    ) {
        content(isDragging)
    }
}
