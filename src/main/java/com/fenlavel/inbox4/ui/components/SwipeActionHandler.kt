/*
 * Resets the swipe-action-consumed flag at the start of every pointer gesture, so a value set
 * during one gesture does not carry over into the next.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input handler that resets swipe-action-consumed state on each gesture. */
class SwipeActionHandler(
    val swipeActionConsumed: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            swipeActionConsumed.value = false
            // Passing requireUnconsumed = false lets the down count even if another handler
            // consumed it, and this handler consumes nothing itself.
            awaitFirstDown(requireUnconsumed = false)
            waitForUpOrCancellation(pass = PointerEventPass.Main)
            Unit
        }
    }
}
