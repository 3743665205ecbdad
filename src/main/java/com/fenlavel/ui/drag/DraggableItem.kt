/*
 * Wraps one grid item so that, while it is being dragged or was the last dragged item, it draws
 * above its siblings and is shifted by offsets from GridDragDropState, without changing its
 * measured layout slot.
 */
package com.fenlavel.ui.drag

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex

@Composable
internal fun DraggableItem(
    dragDropState: GridDragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (isDragging: Boolean) -> Unit,
) {
    val dragging = index == dragDropState.draggingItemIndex
    // Branch order matters: if index equals both draggingItemIndex and previousIndexOfDraggedItem,
    // the live drag offset wins.
    val draggingModifier = if (dragging) {
        Modifier.zIndex(1f)
            .graphicsLayer {
                translationX = dragDropState.draggingItemOffset.x
                translationY = dragDropState.draggingItemOffset.y
            }
    } else if (index == dragDropState.previousIndexOfDraggedItem) {
        Modifier.zIndex(1f)
            .graphicsLayer {
                translationX = dragDropState.previousItemOffset.value.x
                translationY = dragDropState.previousItemOffset.value.y
            }
    } else {
        Modifier
    }
    Box(
        modifier = modifier.then(draggingModifier),
        propagateMinConstraints = true,
    ) {
        content(dragging)
    }
}
