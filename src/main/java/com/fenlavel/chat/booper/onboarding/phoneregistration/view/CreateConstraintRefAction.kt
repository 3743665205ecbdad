/*
 * Takes a RawConstraintSet snapshot of the ConstraintLayout scope's container object after
 * composition. The first snapshot seeds both the start and end states. Every later snapshot is
 * handed to the channel for whatever consumes it.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class CreateConstraintRefAction(
  private val scope: ConstraintLayoutScope,
  private val startState: MutableState<RawConstraintSet?>,
  private val endState: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
  override fun invoke() {
    val ref = RawConstraintSet(scope.containerObject.clone())

    // Once both states are set, further snapshots go through the channel
    if (startState.value != null && endState.value != null) {
      // trySend does not suspend, so a value the channel cannot accept right now is not delivered,
      // and the result is ignored.
      channel.trySend(ref)
    } else {
      startState.value = ref
      // End is read back from start, so both states hold the same snapshot instance after the
      // first pass.
      endState.value = startState.value
    }
  }
}
