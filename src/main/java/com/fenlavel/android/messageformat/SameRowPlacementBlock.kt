package com.fenlavel.android.messageformat

import androidx.compose.ui.layout.Placeable

/**
 * The placement when the trailing item fits after the text's last line: content at the origin,
 * the trailing item right-aligned to totalWidth and bottom-aligned with the content.
 */
class SameRowPlacementBlock(private val first: Placeable, private val second: Placeable?, private val totalWidth: Int) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            first.place(0, 0, 0f)
            second?.let { trailing ->
                trailing.place(
                    x = totalWidth - trailing.width,
                    y = (first.height - trailing.height).coerceAtLeast(0),
                    zIndex = 0f
                )
            }
        }
    }
}
