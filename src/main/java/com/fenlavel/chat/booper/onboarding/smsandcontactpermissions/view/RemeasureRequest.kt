/*
 * Zero-argument callback that flips the boolean in remeasureRequesterState, from false to true or
 * true to false, then sets constraintSet.g to true.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view

import androidx.compose.runtime.v0_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda

class RemeasureRequest(
    private val remeasureRequesterState: v0_2<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val requesterState = remeasureRequesterState
        requesterState.value = !requesterState.value
        constraintSet.g = true
    }
}
