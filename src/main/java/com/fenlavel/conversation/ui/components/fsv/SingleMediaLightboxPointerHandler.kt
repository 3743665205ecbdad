/*
 * Installs a pointer handler that reads each gesture's first event in the Initial pass and ignores
 * it; awaitEachGesture then waits until every pointer lifts before starting the next gesture.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// For each gesture, waits for one pointer event in the Initial pass.
internal object SingleMediaLightboxPointerHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture { awaitInitialPointerEvent() }
    }
}

private suspend fun AwaitPointerEventScope.awaitInitialPointerEvent() {
    // The Initial pass reaches ancestors before descendants; the returned event is neither
    // consumed nor kept, so later passes still see it unchanged.
    awaitPointerEvent(pass = PointerEventPass.Initial)
}
