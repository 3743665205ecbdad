/*
 * Measures a constraint layout by passing the incoming constraints, layout direction, constraint
 * set and children to the measurer, then reports the computed size along with a placement step for
 * the same children. Reading the two Unit states inside measure makes this pass depend on them, so
 * a write to either asks for a new measure.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
        private val remeasureRequester: MutableState<Unit>,
        private val measurer: Measurer,
        private val constraintSet: ConstraintSetForInlineDsl,
        private val remeasureState: MutableState<Unit>
) : MeasurePolicy {

    override fun MeasureScope.measure(
            measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Read the states so that changes to them trigger a new measure pass.
        remeasureRequester.value

        val layoutDirection = this.layoutDirection
        // The measurer solves the constraint set against the children and returns the overall
        // width and height.
        val addTransform = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables)
        val width = addTransform.width
        val height = addTransform.height
        // This is a second dependency read; its value itself is not used.
        remeasureState.value
        // Placement is deferred to the lambda, which reuses this measurer and these children.
        return layout(width, height, placementBlock = ConstraintLayoutMeasureLambda(measurer, measurables))
    }
}
