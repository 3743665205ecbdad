/*
 * Places the children during layout by forwarding the placement scope to the same measurer and
 * measurables list that ConstraintLayoutMeasurePolicy just measured.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
    ) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.g(placementScope, measurables)
    }
}
