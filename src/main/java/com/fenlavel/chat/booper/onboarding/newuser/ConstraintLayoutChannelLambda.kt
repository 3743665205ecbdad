/*
 * Each invoke builds a new B_2 from the layout scope. It then either seeds both shared states with
 * it or, once both already hold values, passes it to channel.t.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.B_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.d_2
import kotlinx.coroutines.channels.t
import kotlin.jvm.internal.Lambda

class ConstraintLayoutChannelLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<B_2?>,
    private val end: MutableState<B_2?>,
    private val channel: d_2<B_2?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val ref = B_2(scope.a.O_3())
        // Once both states are set, further updates go through the channel
        if (start.value != null && end.value != null) {
            channel.t(ref)
        } else {
            start.value = ref
            // Copying start right after writing it leaves both states on the same ref, even when
            // one of them was set before.
            end.value = start.value
        }
    }
}
