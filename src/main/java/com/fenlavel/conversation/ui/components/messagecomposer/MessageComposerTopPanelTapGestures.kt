package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.gestures.lowered.TapGestureDetectorKt
import androidx.compose.ui.input.pointer.PointerInputScope

// Swallows taps on the panel so they don't reach the content below.
internal suspend fun PointerInputScope.messageComposerTapGestures() {
    // TapPointerIgnore is the only non-null handler passed, so every tap ends in a no-op.
    TapGestureDetectorKt.f(this, null, null, TapPointerIgnore)
}
