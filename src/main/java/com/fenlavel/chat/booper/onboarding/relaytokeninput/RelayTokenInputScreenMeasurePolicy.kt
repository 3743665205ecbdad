/*
 * Measures a constraint-layout screen: each pass hands the constraints and children to the shared
 * Measurer under the inline constraint set and sizes the layout to its result. Placement is then
 * left to RelayTokenInputScreenPlacementBlock with the same Measurer, so placing relies on the
 * measure pass that just ran.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class RelayTokenInputScreenMeasurePolicy(
  private val remeasureRequesterState: MutableState<Boolean>,
  private val measurer: Measurer,
  private val constraintSet: ConstraintSetForInlineDsl,
  private val relayoutRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
  override fun MeasureScope.measure(
      measurables: List<Measurable>,
      constraints: Constraints
  ): MeasureResult {
    // Flipping this state elsewhere, as RelayTokenInputScreenRemeasureAction does, reruns this
    // measure because the read subscribes it.
    remeasureRequesterState.value // Read to request remeasure.

    val layoutSize = measurer.performMeasure(
      constraints = constraints,
      layoutDirection = layoutDirection,
      constraintSet = constraintSet,
      measurables = measurables
    )

    relayoutRequesterState.value // Read to request relayout.

    // The placement block gets the same measurables that were measured above.
    return layout(
      width = layoutSize.width,
      height = layoutSize.height,
      placementBlock = RelayTokenInputScreenPlacementBlock(
        measurer = measurer,
        measurables = measurables
      )
    )
  }
}
