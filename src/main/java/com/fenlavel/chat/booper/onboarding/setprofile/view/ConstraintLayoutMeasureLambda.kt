/*
 * Placement step for the ConstraintLayout measure policy: given a placement scope, it has measurer
 * place the given measurables through performLayout, using the layout the measurer already
 * computed.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Placement block run by the measure policy of SetProfileScreen's
 * ConstraintLayout.
 */
class ConstraintLayoutMeasureLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            placementScope.performLayout(measurables)
        }
    }
}
