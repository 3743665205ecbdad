package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

/** Reports a click with the image's coordinates, falling back to the message's coordinates. */
internal class ConversationMessageClickAction(
    private val onClick: (BubbleCoordinates) -> Unit,
    private val imageCoordinates: MutableState<BubbleCoordinates?>,
    private val coordinates: MutableState<BubbleCoordinates>
) : () -> Unit {
    /**
     * Image coordinates win once set. While they are still null, the message coordinates are
     * reported instead.
     */
    override fun invoke() = onClick(imageCoordinates.value ?: coordinates.value)
}
