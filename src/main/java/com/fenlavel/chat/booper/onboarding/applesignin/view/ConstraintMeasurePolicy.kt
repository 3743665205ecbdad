/*
 * Measures the constraint layout's children through a shared Measurer and places them. The measure
 * pass reads two states, so a change to either one makes Compose measure again.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.unit.Constraints

class ConstraintMeasurePolicy(
    private val start: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val end: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The state reads make measuring observe both states.
        start.value
        // Solves the constraint set against the incoming constraints and returns the container
        // size; the Measurer keeps the child results that the placement block reads later.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
        )
        end.value
        return layout(layoutSize.width, layoutSize.height, MeasurerLayoutBlock(measurer, measurables))
    }
}
