/*
 * Clears focus while a lightbox message is shown; with no lightbox it does nothing.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder

internal fun clearLightboxFocus(
    lightbox: MutableState<LightboxMessage?>,
    focusManager: FocusManager,
    messageComposerStateHolder: MessageComposerStateHolder,
) {
    if (lightbox.value != null) {
        // With force set to true, focus is cleared even if a component has captured it; the
        // composer's own input focus is then cleared through its state holder.
        focusManager.clearFocus(force = true)
        messageComposerStateHolder.clearInputFocus()
    }
}
