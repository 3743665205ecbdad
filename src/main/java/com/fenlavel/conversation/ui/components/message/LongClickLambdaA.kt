/*
 * Long-click handler that reads the bubble coordinates state when the click happens, not when the
 * handler is created, and passes that current value on.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

private class LongClickLambdaA(
    private val onLongClick: (BubbleCoordinates) -> Unit,
    private val coordinates: MutableState<BubbleCoordinates>,
) : () -> Unit {
    override fun invoke() = onLongClick(coordinates.value)
}
