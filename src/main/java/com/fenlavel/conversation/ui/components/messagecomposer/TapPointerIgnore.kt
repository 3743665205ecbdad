package com.fenlavel.conversation.ui.components.messagecomposer

import b0.c_2

// Tap handler that consumes taps without doing anything.
internal object TapPointerIgnore : Function1<c_2, Unit> {
    /**
     * Returns Unit for every offset, so a tap triggers no action.
     */
    override fun invoke(offset: c_2) = Unit
}
