package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.B_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

/** Sends a snapshot of the scope's constraints, or seeds [start] and [end] while either is still unset. */
class ConstraintLayoutStartEndAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<B_2?>,
    private val end: MutableState<B_2?>,
    private val channel: Channel<B_2>,
) : () -> Unit {
    /**
     * If the channel is full or closed, trySend fails without suspending and this snapshot is
     * dropped.
     */
    override fun invoke() {
        val itemRef = B_2(scope.a.O_3())
        if (start.value != null && end.value != null) {
            channel.trySend(itemRef)
        } else {
            start.value = itemRef
            // end is given the same instance as start.
            end.value = start.value
        }
    }
}
