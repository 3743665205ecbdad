/*
 * Click callback that passes the message coordinates to onLongClick.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

/** Reports a long click with the message's coordinates. */
internal class ConversationMessageLongClickAction(
    private val onLongClick: (BubbleCoordinates) -> Unit,
    private val coordinates: MutableState<BubbleCoordinates>
) : () -> Unit {
    /**
     * The value is read at call time, so it reflects the latest coordinates written to the state.
     */
    override fun invoke() = onLongClick(coordinates.value)
}
