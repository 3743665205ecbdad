/*
 * Writes a log line each time the inbox is built for a mode.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.State
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxPreviewsState
import qs.Logger2

fun logInboxBuild(
    mode: State<InboxMode>,
    inboxPreviewsState: InboxPreviewsState,
    inboxModeToUse: InboxMode
) {
    // When the requested mode differs from processedFilteredInboxMode, the message also shows the
    // change from the processed mode to the requested one.
    if (mode.value == inboxPreviewsState.processedFilteredInboxMode) {
        Logger2.tag("Inbox")
        Logger2.log("Build inbox for $inboxModeToUse")
    } else {
        Logger2.tag("Inbox")
        Logger2.log("Build inbox for $inboxModeToUse (${inboxPreviewsState.processedFilteredInboxMode} -> ${mode.value})")
    }
}
