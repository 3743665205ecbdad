package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.ui.geometry.Offset

/**
 * Tap callback that ignores the tapped position.
 */
internal object OffsetNoopLambda : (Offset) -> Unit {
    /**
     * The body is empty: the offset is ignored and a tap has no effect.
     */
    override fun invoke(offset: Offset) {}
}
