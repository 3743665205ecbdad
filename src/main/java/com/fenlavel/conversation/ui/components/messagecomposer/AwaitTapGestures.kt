package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.gestures.lowered.TapGestureDetectorKt
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input block that listens for taps and does nothing with them.
 */
internal suspend fun PointerInputScope.awaitTapGestures() {
    // Only the tap callback is supplied, and every tap reaches OffsetNoopLambda.
    TapGestureDetectorKt.f(
        this,
        null,
        null,
        OffsetNoopLambda,
    )
}
