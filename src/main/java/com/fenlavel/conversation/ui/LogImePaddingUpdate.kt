/*
 * After a 2.5-second wait, clears the just-opened flag for the conversation view and logs both
 * inset values it was given. A cancel during the wait skips both steps.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import logging.Logger2

suspend fun logImePaddingUpdate(imeInsets: WindowInsets, actualImeInsets: WindowInsets, justOpenedConversationView: MutableState<Boolean>) {
    delay(2500)
    justOpenedConversationView.value = false
    Logger2.debug("MessageComposer padding update, was $imeInsets/$actualImeInsets")
}
