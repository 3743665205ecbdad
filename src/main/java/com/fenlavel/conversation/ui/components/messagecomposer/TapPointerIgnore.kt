package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.ui.geometry.Offset

// Tap handler that consumes taps without doing anything.
internal object TapPointerIgnore : Function1<Offset, Unit> {
    /**
     * Returns Unit for every offset, so a tap triggers no action.
     */
    override fun invoke(offset: Offset) = Unit
}
