/*
 * Waits bgAnimation.a as milliseconds, then marks the success paint as fully visible.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.animation.core.d2
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun revealPaint(
    bgAnimation: d2<Float>,
    paintSuccessFullyVisible: MutableState<Boolean>,
) {
    delay(bgAnimation.a.toLong())
    // This is not reached if the coroutine is cancelled during the delay.
    paintSuccessFullyVisible.value = true
}
