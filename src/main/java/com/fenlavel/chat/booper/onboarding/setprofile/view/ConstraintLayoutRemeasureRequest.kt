/*
 * A callable that forces a remeasure: each call flips a Boolean state and sets the constraint
 * set's g to true.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        toggleRemeasureRequest()
    }

    private fun toggleRemeasureRequest() {
        // Negating rather than assigning true makes every call an actual state change, so every
        // call wakes its readers.
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.g = true
    }
}
