/*
 * Waits 120 ms, then focuses the composer input; a cancel during the wait skips the focus.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import kotlinx.coroutines.delay

suspend fun focusInputAfterDelay(messageComposerStateHolder: MessageComposerStateHolder) {
    delay(120)
    messageComposerStateHolder.focusInputField()
}
