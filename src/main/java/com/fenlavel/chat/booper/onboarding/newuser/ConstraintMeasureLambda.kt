/*
 * Placement callback returned by ConstraintMeasurePolicy; invoking it passes the placement scope
 * and the measurables captured at measure time to measurer.g.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.ui.layout.A_2
import androidx.compose.ui.layout.X_2
import androidx.constraintlayout.compose.Measurer

internal class `ConstraintMeasureLambda`(
    private val `measurer`: Measurer,
    private val `measurables`: List<A_2>) : Function1<X_2.a_2, Unit> {
  public override fun invoke(placementScope: X_2.a_2) {
    measurer.g(placementScope,measurables)
  }
}
