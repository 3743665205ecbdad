package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Snapshots the current constraints: once both start and end exist the snapshot is sent
 * to the channel, otherwise it becomes both start and end.
 */
public class StartEndRefInit(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The snapshot is built from a clone of the scope's container object.
        val ref = RawConstraintSet(scope.containerObject.clone())

        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel is full or closed, this snapshot is dropped.
            channel.trySend(ref)
        } else {
            start.value = ref
            // After the first call both refs hold the same snapshot. Later calls only send.
            end.value = start.value
        }
    }
}
