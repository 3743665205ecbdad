/*
 * Invoking it with a placement scope passes that scope and the captured measurables list to the
 * captured Measurer's h.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.ui.layout.t0_2
import androidx.constraintlayout.compose.Measurer

class `RelayTokenInputScreenKt$RelayTokenInputScreen$1$1$1$1$1$invoke$$inlined$ConstraintLayout$2$1`
constructor(private val measurer: Measurer, private val measurables: List<*>) :
  Function1<t0_2.a_2, Unit> {
  public override fun invoke(placementScope: t0_2.a_2) {
    measurer.h(placementScope, measurables)
  }
}
