/*
 * Watches each touch on a row and clears the shared swipe-consumed flag when the touch begins,
 * without consuming any pointer events itself.
 */
package com.fenlavel.compose.listitems

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class InboxSwipeActionHandler(private val swipeActionConsumed: MutableState<Boolean>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            swipeActionConsumed.value = false
            // With requireUnconsumed set to false, a down that a child already consumed is still
            // accepted, so the loop keeps pace with every touch.
            awaitFirstDown(requireUnconsumed = false)
            waitForUpOrCancellation(PointerEventPass.Main)
        }
    }
}
