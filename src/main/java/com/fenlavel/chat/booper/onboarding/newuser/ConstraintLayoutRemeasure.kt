/*
 * Callable that requests a fresh measure of the constraint layout.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasure(
        private val remeasureRequesterState: MutableState<Boolean>,
        private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        // Negating always changes the value, so every reader of this state is invalidated.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the set dirty so its constraints are applied again on the next measure.
        constraintSet.knownDirty = true
    }
}
