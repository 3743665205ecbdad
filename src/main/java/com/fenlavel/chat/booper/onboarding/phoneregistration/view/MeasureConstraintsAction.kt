/*
 * A placement lambda that hands a layout's place step to the Measurer, which places the given
 * measurables within the supplied placement scope.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

private class MeasureConstraintsAction(
  private val measurer: Measurer,
  private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(scope: Placeable.PlacementScope) {
    // performLayout is called with the Measurer as receiver, which is why the call is wrapped in
    // with.
    with(measurer) { scope.performLayout(measurables) }
  }
}
