package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.V_2
import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/** Reports a click with the image's coordinates, falling back to the message's coordinates. */
internal class ConversationMessageClickAction(
    private val onClick: (ComponentEvent) -> Unit,
    private val imageCoordinates: V_2<ComponentEvent?>,
    private val coordinates: V_2<ComponentEvent>
) : () -> Unit {
    /**
     * Image coordinates win once set. While they are still null, the message coordinates are
     * reported instead.
     */
    override fun invoke() = onClick(imageCoordinates.value ?: coordinates.value)
}
