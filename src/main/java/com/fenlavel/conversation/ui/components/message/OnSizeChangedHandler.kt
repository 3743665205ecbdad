/*
 * Layout callback that converts a measured height from pixels to dp, adds the reaction overlay
 * offset and clamps the sum at zero. It stores the result in shared state before notifying the
 * listener.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

internal class OnSizeChangedHandler(
    private val density: Density,
    private val onSizeChanged: (Dp) -> Unit,
    private val sizeState: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // offsetting the measured height by the reaction offset
        val oldHeight =
            max(
                0.dp,
                with(density) {
                    // At density 2.0, a 300 px height becomes 150 dp before the offset is added.
                    coordinates.size.height.toDp()
                } + ReactionOverlays.ReactionOffsetY
            )

        sizeState.value = oldHeight
        onSizeChanged(oldHeight)
    }
}
