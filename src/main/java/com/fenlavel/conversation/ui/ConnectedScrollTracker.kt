/*
 * Adds up downward pointer movement within one gesture in a shared float state and hides the soft
 * keyboard once the total passes 100. Any upward step resets the total, and tracking ends on
 * release or right after the keyboard is hidden.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import com.fenlavel.ui.ImeUtils

suspend fun AwaitPointerEventScope.trackConnectedScroll(connectedScroll: MutableFloatState, context: Context, view: View) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // A release sets the total back to 0 and leaves the loop, ending tracking for this
        // gesture.
        if (event.type == PointerEventType.Release) {
            connectedScroll.floatValue = 0f
            break
        } else {
            for (change in event.changes) {
                // Vertical movement since the previous event; downward drags add up until the keyboard is hidden
                val scrollToCameraChange = if (change.previousPressed) change.position.y - change.previousPosition.y else 0f
                // Zero movement counts as downward, so a pointer that holds still keeps its total.
                if (scrollToCameraChange >= 0f) {
                    connectedScroll.floatValue = connectedScroll.floatValue + scrollToCameraChange
                    // Example: steps of 40, 40 and 30 reach 110, which passes 100, so the keyboard
                    // is hidden and the total returns to 0.
                    if (connectedScroll.floatValue > 100.0f) {
                        ImeUtils.hideKeyboard(context, view)
                        connectedScroll.floatValue = 0.0f
                        // Returning here ends tracking for the rest of the gesture, so the
                        // keyboard is hidden at most once per gesture.
                        return
                    }
                } else {
                    // Any upward step discards the downward progress, so only an unbroken downward
                    // drag hides the keyboard.
                    connectedScroll.floatValue = 0.0f
                }
            }
        }
    }
}
