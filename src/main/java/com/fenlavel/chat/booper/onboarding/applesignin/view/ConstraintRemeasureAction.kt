/*
 * Passed to ConstraintLayoutContent; each call flips the flag that ConstraintMeasurePolicy reads
 * after measuring and sets g on the shared constraint set.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping rather than setting true makes the value change on every call, even twice in a
        // row.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.g = true
    }
}
