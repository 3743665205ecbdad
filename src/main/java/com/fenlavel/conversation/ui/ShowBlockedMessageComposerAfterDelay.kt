/*
 * Shows the blocked message composer after a 500 ms delay; cancellation during the delay skips it.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun showBlockedMessageComposerAfterDelay(
    showBlockedMessageComposer: MutableState<Boolean>
) {
    delay(500)
    showBlockedMessageComposer.value = true
}
