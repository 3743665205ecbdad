/*
 * Builds the lightbox callback that moves to a given message. It shifts the previous, current and
 * next slots so the message being left stays on one side while the other side is emptied. It then
 * stores the new message and calls finishSwipe.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEvent
import logging.Logger2

fun NavigateMessageAction(
    previous: MutableState<LightboxMessage?>,
    current: MutableState<LightboxMessage?>,
    next: MutableState<LightboxMessage?>,
): (
    transformState: TransformState,
    pointerEvent: PointerEvent?,
    isSwipe: Boolean,
    message: LightboxMessage,
    finishSwipe: (PointerEvent?) -> Unit,
) -> Unit = { transformState, pointerEvent, isSwipe, message, finishSwipe ->
    Logger2.tag("LightboxNav")
    Logger2.d(
        "Navigate to message=${message.message.chatId} in direction=$isSwipe"
    )
    // The message being left stays reachable on the side it was left from
    if (isSwipe) {
        previous.value = current.value
        next.value = null
    } else {
        next.value = current.value
        previous.value = null
    }
    current.value = message.copy(
        metaData = pointerEvent,
        transformations = transformState,
        pos = isSwipe
    )
    finishSwipe(pointerEvent)
}
