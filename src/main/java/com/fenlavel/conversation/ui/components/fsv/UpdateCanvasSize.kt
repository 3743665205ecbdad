/*
 * Converts the BoxWithConstraints maximum width and height from dp to pixels with the given
 * density and stores them as one canvas size.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Update the canvas size state from the BoxWithConstraints bounds, in pixels.
 */
internal inline fun updateCanvasSize(
    density: Density,
    canvasSizeState: MutableState<Size?>,
    boxScope: BoxWithConstraintsScope
) {
    val canvasWidth = with(density) { boxScope.maxWidth.toPx() }
    val canvasHeight = with(density) { boxScope.maxHeight.toPx() }
    // Writing a single Size keeps the width and height from the same measurement together.
    canvasSizeState.value = Size(canvasWidth, canvasHeight)
}
