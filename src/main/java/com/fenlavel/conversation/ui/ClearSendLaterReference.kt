/*
 * A no-argument callback that removes the send-later settings from the composer's draft state.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import kotlinx.coroutines.flow.update

private class ClearSendLaterReference(
    private val receiver: MessageComposerStateHolder,
) : () -> Unit {
    override fun invoke() {
        clearSendLater()
    }

    private fun clearSendLater() {
        // Only sendLaterSettings is reset; the other draft fields are copied unchanged.
        receiver.draftState.update { it.copy(sendLaterSettings = null) }
    }
}
