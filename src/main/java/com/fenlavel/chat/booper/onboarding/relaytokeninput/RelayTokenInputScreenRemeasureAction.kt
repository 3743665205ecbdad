/*
 * Forces the screen to remeasure against rebuilt constraints when invoked.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RelayTokenInputScreenRemeasureAction(
  private val remeasureRequesterState: MutableState<Boolean>,
  private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
  override fun invoke() {
    // Negating always changes the value, so every call counts as a state change.
    remeasureRequesterState.value = remeasureRequesterState.value.not()
    constraintSet.knownDirty = true
  }
}
