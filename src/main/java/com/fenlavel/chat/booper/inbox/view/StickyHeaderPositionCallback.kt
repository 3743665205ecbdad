/*
 * Layout callback that sets sticksToTop from the node's vertical offset within its parent.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

internal class StickyHeaderPositionCallback(private val sticksToTop: MutableState<Boolean>) :
    Lambda<Unit>(1),
    Function1<LayoutCoordinates, Unit> {
    public override operator fun invoke(coordinates: LayoutCoordinates) {
        // Without a parent the offset is zero, so sticksToTop becomes true. A y of -3.5 or 0 gives
        // true, and 12 gives false.
        val parentCoords: LayoutCoordinates? = coordinates.parentLayoutCoordinates
        val offset: Offset =
            if (parentCoords != null) parentCoords.localPositionOf(
                coordinates,
                Offset.Zero
            ) else Offset.Zero

        // The header sticks once it reaches the top edge of its parent.
        sticksToTop.value = offset.y <= 0.0f
    }
}
