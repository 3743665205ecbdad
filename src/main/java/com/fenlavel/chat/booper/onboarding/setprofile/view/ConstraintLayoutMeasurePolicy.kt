/*
 * Measures and places the children of a constraint layout in Compose. Reading either Boolean state
 * during measurement subscribes to it, so flipping one (as ConstraintLayoutRemeasureRequest does)
 * reruns measurement. The measurer's returned size becomes the layout size.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val measureState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that a change of the state triggers a new measurement.
        remeasureRequesterState.value
        val layoutSize =
            measurer.h(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
            )
        // This is also a state read during measurement, so a change to measureState forces a new
        // measurement too; the value itself is not used.
        measureState.value

        // The placement block runs after measurement and hands placement of the same measurables
        // back to the measurer.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables) }
        }
    }
}
