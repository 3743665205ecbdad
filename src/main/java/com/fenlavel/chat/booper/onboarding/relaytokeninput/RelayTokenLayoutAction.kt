/*
 * Callback that wraps the result of scope.a.T() in an a0_2 and either stores it in both start and
 * end or passes it to channel.p, depending on whether either state is still null.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.runtime.v0_2
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.a0_2
import kotlinx.coroutines.channels.d_2
import kotlinx.coroutines.channels.p

internal class RelayTokenLayoutAction(
    private val scope: ConstraintLayoutScope,
    private val start: v0_2<a0_2?>,
    private val end: v0_2<a0_2?>,
    private val channel: d_2<a0_2>,
) : () -> Unit {
    override fun invoke() {
        val ref = a0_2(scope.a.T())
        // The first snapshot seeds both states; later ones are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = ref
            // end copies the ref just stored in start, so both states match; this branch runs
            // again whenever either state is null.
            end.value = start.value
        } else {
            channel.p(ref)
        }
    }
}
