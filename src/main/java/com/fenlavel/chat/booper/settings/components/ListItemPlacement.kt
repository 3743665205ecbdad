/*
 * Places the measured children of a list row as a placement lambda. Leading goes at the start
 * edge, trailing against the end edge, and the overline and supporting text are stacked in a
 * column just after leading. placeRelative mirrors these positions in right-to-left layouts.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

internal class ListItemPlacement(
    private val leading: Placeable?,
    private val trailing: Placeable?,
    private val startPadding: Int,
    private val centered: Boolean,
    private val topPadding: Int,
    private val overline: Placeable?,
    private val supporting: Placeable?,
    private val height: Int,
    private val width: Int,
    private val endPadding: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // When centered is true every child sits at topPadding; otherwise each child is
            // centered vertically within height.
            if (leading != null) {
                leading.placeRelative(
                    startPadding,
                    if (centered) topPadding else ((height - leading.height) / 2f).roundToInt()
                )
            }
            if (trailing != null) {
                trailing.placeRelative(
                    width - endPadding - trailing.width,
                    if (centered) topPadding else ((height - trailing.height) / 2f).roundToInt()
                )
            }

            val contentX = startPadding + (leading?.width ?: 0)

            // The text column is centered as one block. With height 60, overline 20 and supporting
            // 24, the block starts at (60 - 44) / 2 = 8 and supporting starts at 28.
            val baseline = if (centered) topPadding
            else ((height - ((overline?.height ?: 0) + (supporting?.height ?: 0))) / 2f).roundToInt()

            overline?.placeRelative(contentX, baseline)
            supporting?.placeRelative(contentX, baseline + (overline?.height ?: 0))
        }
    }
}
