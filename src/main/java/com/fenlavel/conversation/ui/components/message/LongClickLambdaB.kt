/*
 * Long-click handler that reads the coordinates state at click time, so the callback gets the
 * latest bubble position rather than a captured copy.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

private class LongClickLambdaB(
    private val onLongClick: (BubbleCoordinates) -> Unit,
    private val coordinates: MutableState<BubbleCoordinates>,
) : () -> Unit {
    override fun invoke() = onLongClick(coordinates.value)
}
