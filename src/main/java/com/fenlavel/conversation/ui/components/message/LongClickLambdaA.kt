package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

private class LongClickLambdaA(
    private val onLongClick: (ComponentEvent) -> Unit,
    private val coordinates: MutableState<ComponentEvent>,
) : () -> Unit {
    /**
     * Reads coordinates at click time, so the latest stored event is sent.
     */
    override fun invoke() = onLongClick(coordinates.value)
}
