/*
 * On each call it takes a fresh constraint snapshot from the layout scope. It then either seeds
 * the shared start and end states or sends the snapshot into the channel.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.C_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.d_2
import kotlinx.coroutines.channels.r

class ConstraintLayoutSyncLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<C_2?>,
    private val end: MutableState<C_2?>,
    private val channel: d_2<C_2>,
) : () -> Unit {
    override fun invoke() {
        val constraintSet = C_2(scope.a.U_3())

        // The first snapshot seeds both start and end; later ones go to the channel.
        if ((start.value != null) && (end.value != null)) {
            channel.r(constraintSet)
        } else {
            start.value = constraintSet
            // end copies start's new value, so after seeding both hold the same snapshot. In the
            // first call both are null and get seeded; from the second call on, each snapshot goes
            // to the channel.
            end.value = start.value
        }
    }
}
