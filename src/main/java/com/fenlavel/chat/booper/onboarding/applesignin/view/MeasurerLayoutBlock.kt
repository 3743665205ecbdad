/*
 * Places the measured children at the positions the Measurer worked out in its last measure pass,
 * and serves as the placement block passed to layout().
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

class MeasurerLayoutBlock(private val measurer: Measurer, private val measurables: List<Measurable>) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
