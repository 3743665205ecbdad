/*
 * Measure policy for a constraint layout: it reads both remeasure states, asks measurer.h for a
 * packed size from the constraints, layout direction, constraint set and children, then returns a
 * result of that size whose placement callback is a ConstraintMeasureLambda over the same measurer
 * and measurables.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.A_2
import androidx.compose.ui.layout.B_2
import androidx.compose.ui.layout.C_2
import androidx.compose.ui.layout.D_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class `ConstraintMeasurePolicy`(
    val `remeasureRequesterState`: MutableState,
    val `measurer`: Measurer,
    val `constraintSet`: ConstraintSetForInlineDsl,
    val `remeasureRequester`: MutableState) : B_2 {
  public override fun a(measureScope: D_2, measurables: List<A_2>, constraints: Long): C_2 {
    val requesterState = remeasureRequesterState
    // The value is read only for its effect, so that a later change to this state, such as a
    // Boolean toggle, triggers a new measure pass.
    requesterState.value
    val layoutDirection = measureScope.layoutDirection
    val dsl = `constraintSet`
    val packedSize = measurer.h(constraints,layoutDirection,dsl,measurables)
    val requester = remeasureRequester
    requester.value
    // the measured size is packed as width in the high and height in the low 32 bits
    val width = (packedSize shr 32).toInt()
    val height = (packedSize and 0xffffffffL).toInt()
    return D_2.R(measureScope,width,height,ConstraintMeasureLambda(`measurer`,measurables))
  }
}
