/*
 * Waits 2000 ms, then sets the flag to true. If the coroutine is cancelled during the delay, the
 * flag is left unchanged.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun showJumpToBottomButtonAfterDelay(canShowJumpToBottomButton: MutableState<Boolean>) {
    delay(2000L)
    canShowJumpToBottomButton.value = true
}
