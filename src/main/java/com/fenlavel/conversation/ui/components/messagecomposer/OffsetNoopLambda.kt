package com.fenlavel.conversation.ui.components.messagecomposer

import b0.c_2

/**
 * Tap callback that ignores the tapped position.
 */
internal object OffsetNoopLambda : (c_2) -> Unit {
    /**
     * The body is empty: the offset is ignored and a tap has no effect.
     */
    override fun invoke(offset: c_2) {}
}
