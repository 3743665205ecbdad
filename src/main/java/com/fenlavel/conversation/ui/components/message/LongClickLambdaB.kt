package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

private class LongClickLambdaB(
    private val onLongClick: (ComponentEvent) -> Unit,
    private val coordinates: MutableState<ComponentEvent>,
) : () -> Unit {
    /**
     * Reads coordinates when invoked, so the most recent event is passed on.
     */
    override fun invoke() = onLongClick(coordinates.value)
}
