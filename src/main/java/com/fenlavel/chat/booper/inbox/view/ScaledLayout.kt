/*
 * Measure policy that measures its child with the incoming constraints and keeps its full width.
 * It reports a height scaled by fraction and places the child at the top-left.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class ScaledLayout(private val fraction: Float) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // toInt truncates, so a 100 px child reports 50 with fraction 0.5 and 33 with fraction
        // 0.333.
        return scope.layout(placeable.width, (placeable.height * fraction).toInt()) {
            placeable.place(0, 0)
        }
    }
}
