/*
 * Awaits pointer events at the Main pass inside g1 and calls a() on every change of each event.
 * Whenever event.f is 2 and l_2.e(...) returns false, it passes pinnedChat to onRemovePinClick.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.l_2
import androidx.compose.ui.input.pointer.y_2
import app.inbox.InboxPreview

class PinnedItemDetailPointerHandler(
    private val onRemovePinClick: (InboxPreview) -> Unit,
    private val pinnedChat: InboxPreview,
) : PointerInputEventHandler {
    override suspend fun y_2.invoke() {
        g1 {
            // The loop has no break, so it ends only when an exception, such as coroutine
            // cancellation, leaves it.
            while (true) {
                val event = N0(PointerEventPass.Main)
                for (change in event.a) {
                    change.a()
                }

                // Event type 2 that ends inside the element's bounds removes the pin
                val isReleasedInBounds = event.f == 2 && !l_2.e(event.a.Q0(), a(), i0())
                if (isReleasedInBounds)
                    // Runs for each qualifying event, so the same pinnedChat can be passed more
                    // than once.
                    onRemovePinClick(pinnedChat)
            }
        }
    }
}
