/*
 * Places the first child at the origin and, if present, the second below it after verticalGap,
 * right-aligned to totalWidth.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.layout.Placeable

// 纵向放在第一行下方，横向落在行尾
class RowPlacementBlock(private val first: Placeable, private val second: Placeable?, private val totalWidth: Int, private val verticalGap: Int) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            first.place(0, 0, 0f)
            // For example, totalWidth 200, trailing width 40, first height 60 and gap 4 put the
            // trailing child at (160, 64).
            second?.let { trailing ->
                trailing.place(
                    x = totalWidth - trailing.width,
                    y = first.height + verticalGap,
                    zIndex = 0f
                )
            }
        }
    }
}
