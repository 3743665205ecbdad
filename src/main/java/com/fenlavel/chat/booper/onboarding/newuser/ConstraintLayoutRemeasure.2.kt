/*
 * Requests another measure pass for a constraint layout by flipping a boolean state that
 * ConstraintLayoutMeasurePolicy reads during measure.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/** Toggles [remeasureRequesterState] and flags the constraint set as changed. */
class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
    ) : Function0<Unit> {
    override fun invoke() {
        // Negating rather than assigning true gives a new value on every call: false becomes true,
        // then true becomes false.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.g = true
    }
}
