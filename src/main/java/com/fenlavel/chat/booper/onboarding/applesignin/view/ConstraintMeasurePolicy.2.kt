package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintMeasurePolicy(
    val layoutState: MutableState<Unit>,
    val measurer: Measurer,
    val dsl: ConstraintSetForInlineDsl,
    val remeasureRequester: MutableState<Boolean>,
) : MeasurePolicy {
    /**
     * Both state reads below only subscribe to changes. Removing either one stops this policy from
     * re-running when that state changes.
     */
    override fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
        // Reading the state makes this measurement observe content changes
        layoutState.value

        // Example: a packed value of (300 shl 32) or 200 gives a width of 300 and a height of 200.
        val measureResult = measurer.i(
            constraints,
            measureScope.layoutDirection,
            dsl,
            measurables
        )
        // Reading the state lets a remeasure request invalidate this measurement
        remeasureRequester.value

        // The packed size holds the width in the upper and the height in the lower 32 bits
        return MeasureScope.x1(
            measureScope,
            (measureResult shr 32).toInt(),
            (measureResult and 0xffffffffL).toInt(),
            ConstraintMeasureBlock(measurer, measurables)
        )
    }
}
