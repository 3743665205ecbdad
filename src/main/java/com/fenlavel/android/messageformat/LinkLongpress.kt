/*
 * Detects a long press that starts and ends on the same text link and passes that link's
 * annotation to onLinkLongPress. For each gesture it maps the first touch to a character offset
 * using the latest layout in state. It then waits out the platform long-press timeout while
 * tracking the pointer, and gives up if the pointer is lifted or the gesture is consumed first.
 * After firing, it consumes every remaining event of the gesture until the pointer is lifted.
 */
package com.fenlavel.android.messageformat

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.LinkAnnotation

internal fun Modifier.linkLongPress(
    state: MatrixBodyRenderState,
    onLinkLongPress: (LinkAnnotation) -> Unit,
): Modifier = pointerInput(state, onLinkLongPress) {
    // Long presses outside of links have no handler here
    val onOtherLongPress: (() -> Unit)? = null
    awaitEachGesture {
        val down = awaitFirstDown(pass = PointerEventPass.Initial)
        // Finds the link under the first touch by converting its position to a character offset;
        // this is null when no layout exists yet or no link covers that offset.
        val link = state.renderResult.value
            ?.layoutResult
            ?.let { layout ->
                val offset = layout.multiParagraph.getOffsetForPosition(down.position)
                state.text.getLinkAnnotations(offset, offset).firstOrNull()
            }
        if (link == null && onOtherLongPress == null) {
            return@awaitEachGesture
        }

        var lastPointerPosition = down.position
        // Completes with true when the pointer is lifted or the gesture is consumed before the timeout
        val longPressCanceled = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
            while (true) {
                val change = awaitPointerEvent(PointerEventPass.Initial)
                    .changes
                    .firstOrNull { it.id == down.id }
                if (change != null) {
                    lastPointerPosition = change.position
                    if (!change.pressed) {
                        return@withTimeoutOrNull true
                    }
                    // The Final pass is read after the Initial one so that consumption by other
                    // handlers of this same event is seen and cancels the long press.
                    val finalChange = awaitPointerEvent(PointerEventPass.Final)
                        .changes
                        .firstOrNull { it.id == down.id }
                    if (finalChange != null && finalChange.isConsumed) {
                        return@withTimeoutOrNull true
                    }
                }
            }
        }

        // A null result means the timeout elapsed with the pointer still down, which counts as a
        // long press.
        if (longPressCanceled == true) {
            return@awaitEachGesture
        }

        val upOffset = state.renderResult.value
            ?.layoutResult
            ?.multiParagraph
            ?.getOffsetForPosition(lastPointerPosition)

        // Fires only if the pointer's last position is still over the same link annotation as at
        // touch down, so dragging off the link suppresses it.
        if (upOffset != null && state.text.getLinkAnnotations(upOffset, upOffset).any { it == link }) {
            val item = link?.item
            if (item != null) {
                onLinkLongPress(item)
            } else {
                onOtherLongPress?.invoke()
            }
        } else {
            onOtherLongPress?.invoke()
        }

        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            // Consume every change so nothing else reacts to the rest of this gesture
            event.changes.forEach { it.consume() }
            val upOrCancel = event.changes.firstOrNull { it.id == down.id }
            // Break the loop on up or cancellation events
            if (upOrCancel == null || !upOrCancel.pressed) {
                break
            }
        }
    }
}
