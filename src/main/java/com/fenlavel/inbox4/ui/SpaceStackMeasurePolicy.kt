/*
 * A measure policy that places children in one horizontal row where neighbours overlap, centered
 * vertically. The overlap before each item follows a normalized exponential curve scaled by
 * spreadFactor. It is capped at 92% of the narrowest child's width. The layout width is the sum of
 * the child widths minus all overlaps. For example, four 40px children with 8px spacing and
 * spreadFactor 0.5 get overlaps 12, 8 and 8, giving a width of 160 − 28 = 132.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.expm1

class SpaceStackMeasurePolicy(
    private val spacing: Dp,
    private val spreadFactor: Float,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Each child is measured with the full incoming constraints.
        val placeables = measurables.map {
            it.measure(constraints)
        }

        val spacingPx = spacing.roundToPx()

        // There is one overlap per gap between neighbours. With one child or none, the overlap
        // array is empty.
        val maxIndex = (placeables.size - 1).coerceAtLeast(0)
        val minWidth = placeables.minOfOrNull { it.width } ?: 0

        // Maximum allowed overlap of two neighbouring items
        val maxSpreadWidthPx = minWidth * 0.92f

        // The floor keeps expm1(steepness) above zero, so the division below stays defined when
        // spreadFactor is zero or negative.
        val steepness = (spreadFactor * 6.0).coerceAtLeast(0.001)

        // Overlaps grow exponentially towards the first item
        val offsets = IntArray(maxIndex) { i ->
            val lastIndex = maxIndex - 1
            // With exactly two children lastIndex is 0, so safeRange avoids dividing by zero. t is
            // then 0, the curve is 0, and the overlap is plain spacingPx.
            val safeRange = lastIndex.coerceAtLeast(1)
            val t = (lastIndex - i).toFloat() / safeRange
            // The curve runs from 1 at the first gap (t = 1) down to 0 at the last gap.
            val curve = (expm1(t * steepness) / expm1(steepness)).toFloat()
            val raw = ((curve * spreadFactor + 1f) * spacingPx).toInt()
            raw.coerceAtMost(maxSpreadWidthPx.toInt())
        }

        // Layout width = sum(widths) - total overlap
        val totalHorizontalWidth = if (placeables.isEmpty()) {
            0
        } else {
            val totalExpansion = offsets.sum()
            placeables.sumOf { it.width } - totalExpansion
        }

        val totalVerticalHeight = placeables.maxOfOrNull { it.height } ?: 0

        return layout(
            width = totalHorizontalWidth.coerceAtLeast(0),
            height = totalVerticalHeight
        ) {
            var x = 0
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(x, (totalVerticalHeight - placeable.height) / 2)
                if (index < maxIndex) {
                    // x advances by the width minus that gap's overlap, so the next child starts
                    // over the right edge of this one. The last child needs no advance.
                    x += placeable.width - offsets[index]
                }
            }
        }
    }
}
