package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.gestures.lowered.TapGestureDetectorKt
import androidx.compose.ui.input.pointer.x_2

/**
 * Pointer-input block that listens for taps and does nothing with them.
 */
internal suspend fun x_2.awaitTapGestures() {
    // Only the tap callback is supplied, and every tap reaches OffsetNoopLambda.
    TapGestureDetectorKt.f(
        this,
        null,
        null,
        OffsetNoopLambda,
    )
}
