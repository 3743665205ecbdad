/*
 * Pointer input handler that runs trackConnectedScroll for every gesture, sharing one scroll
 * accumulator, context and view so that downward drags can hide the keyboard.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ConnectedScrollPointerHandler(val connectedScroll: MutableFloatState, val context: Context, val view: View) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // awaitEachGesture repeats the block for each new gesture once every pointer of the
        // previous gesture is up.
        awaitEachGesture {
            trackConnectedScroll(connectedScroll, context, view)
        }
    }
}
