/*
 * When a room switch is blocked by draft media, this clears the composer's busy flag and closes
 * the account switcher popup; otherwise it changes nothing.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder

internal fun resetDraftMediaPopup(
    roomSwitchBlockedByDraftMedia: Boolean,
    messageComposerStateHolder: MessageComposerStateHolder,
) {
    if (roomSwitchBlockedByDraftMedia) {
        messageComposerStateHolder.busyState.value = false
        // Only the account switcher is closed; any other popup that is open stays visible.
        if (messageComposerStateHolder.popupVisibility.value == ComposerPopupVisibility.ACCOUNT_SWITCHER) {
            messageComposerStateHolder.popupVisibility.value = ComposerPopupVisibility.GONE
        }
    }
}
