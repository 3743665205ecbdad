/*
 * Each time it is invoked with layout coordinates, records the list's laid-out height in pixels
 * into shared state.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Stores the measured height of the list.
 */
internal class ListHeightMeasurer(
    private val measuredListHeight: MutableIntState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        // Only the height is kept; the width in size is ignored.
        measuredListHeight.intValue = p1.size.height
    }
}
