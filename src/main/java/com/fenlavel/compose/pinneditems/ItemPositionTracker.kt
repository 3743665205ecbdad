/*
 * Stores each grid item's latest layout coordinates in a shared snapshot map under the item's
 * index, replacing any earlier entry.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates

class ItemPositionTracker(
    val positions: SnapshotStateMap<Int, LayoutCoordinates>,
    val index: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        positions[index] = coordinates
    }
}
