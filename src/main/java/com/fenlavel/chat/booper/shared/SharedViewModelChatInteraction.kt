/*
 * Handles a chat interaction and also exposes that handler as a plain lambda for callers that need
 * a function value.
 */
package com.fenlavel.chat.booper.shared

import logging.Logger

internal fun SharedViewModel.onChatInteraction() {
    // Only the tentative on-send mode is promoted to required; any other pending mode stays as it
    // is.
    if (pendingClearInboxMode.value == PendingClearInboxModeState.TENTATIVE_CLEAR_INBOX_MODE_ON_SEND) {
        Logger.tag("SearchInboxConvoInteract").verbose("Activate tentative inbox clear action")
        pendingClearInboxMode.value = PendingClearInboxModeState.CLEAR_INBOX_MODE_REQUIRED
    }
    // The first-launch flag is cleared on every interaction, whatever the clear-inbox mode.
    isFirstLaunch.value = false
}

internal fun SharedViewModel.onChatInteractionFunction(): () -> Unit = {
    onChatInteraction()
}
