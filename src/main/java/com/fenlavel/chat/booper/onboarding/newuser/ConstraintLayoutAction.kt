/*
 * Zero-argument action that makes a B_2 anchor from the layout scope each time it runs and routes
 * it by the two shared states. The first call fills both states with the same anchor, and later
 * calls send each anchor to the channel.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.B_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.d_2
import kotlinx.coroutines.channels.t

class ConstraintLayoutAction(
    internal val scope: ConstraintLayoutScope,
    internal val start: MutableState<B_2?>,
    internal val end: MutableState<B_2?>,
    internal val channel: d_2<B_2>
) : Lambda<Unit>(0), () -> Unit {

    // Stores the first value in both states; later values go to the channel
    override fun invoke() {
        val anchor = B_2(scope.a.O_3())
        // The channel branch is taken only when both states are non-null; if either one alone is
        // null, both are overwritten.
        if (start.value != null && end.value != null) {
            channel.t(anchor)
        } else {
            start.value = anchor
            // end reads start.value right after it is set, so both hold the same anchor: call one
            // stores A in both, and call two sends B to the channel.
            end.value = start.value
        }
    }
}
