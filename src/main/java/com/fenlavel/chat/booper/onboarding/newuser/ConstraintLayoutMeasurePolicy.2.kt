/*
 * Measures the constraint layout's children through the Measurer and reports the packed size,
 * leaving placement to ConstraintLayoutPlacement.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<Any>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val remeasureRequesterState: MutableState<Boolean>,
    ) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reads subscribe this measurement to both states
        contentTracker.value
        val dirctn = layoutDirection
        val composePlaceable = measurer.h(constraints ,dirctn ,constraintSet ,measurables)
        // Read after measurer.h; ConstraintLayoutRemeasure flips a state of this type, and each
        // flip yields a value different from the last.
        remeasureRequesterState.value
        // The Long holds width in its upper 32 bits and height in the lower 32: 0x0000014000000096
        // gives 320 wide and 150 high.
        return layout(
            (composePlaceable shr 32).toInt(),
            (composePlaceable and 0xffffffffL).toInt(),
            placementBlock = ConstraintLayoutPlacement(measurer, measurables))
    }
}
