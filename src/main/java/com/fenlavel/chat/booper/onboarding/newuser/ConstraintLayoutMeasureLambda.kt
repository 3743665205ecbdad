/*
 * Placement step for a layout: when called, it has the measurer position the given children.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasureLambda(
        private val measurer: Measurer,
        private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            // Relies on the measurer's results from its latest measure pass, so it must run after
            // that pass.
            placementScope.performLayout(measurables)
        }
    }
}
