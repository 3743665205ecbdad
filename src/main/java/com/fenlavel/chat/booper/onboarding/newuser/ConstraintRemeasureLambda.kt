/*
 * Toggles the Boolean held in the remeasure state, so any measurement that read it sees a change,
 * and sets g to true on the constraint set.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class `ConstraintRemeasureLambda`(
    private val `remeasureRequesterState`: MutableState,
    private val `constraintSet`: ConstraintSetForInlineDsl) : Function0<Unit> {
  public override fun invoke() {
    val requesterState = remeasureRequesterState
    val current = requesterState.value
    // A value that is not a Boolean fails this cast.
    requesterState.value = !(current as Boolean)
    `constraintSet`.g = true
  }
}
