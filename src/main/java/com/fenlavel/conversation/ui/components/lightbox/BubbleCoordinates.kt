package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * A message bubble's layout as it was placed, handed on to the lightbox and the context menu: its
 * layout coordinates, the offset in pixels its caller measured with it, and its size.
 */
class BubbleCoordinates(val coordinates: LayoutCoordinates, val offsetPx: Int) {
    val size: IntSize
        get() = coordinates.size
}
