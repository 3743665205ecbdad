/*
 * Placement step returned by ConstraintMeasurePolicy.measure; when run, it hands the placement
 * scope and the measured children to measurer.h.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintMeasureBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.h(scope, measurables)
    }
}
