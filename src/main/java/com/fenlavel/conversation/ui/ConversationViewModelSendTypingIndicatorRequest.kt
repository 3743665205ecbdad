/*
 * Logs one typing-indicator request for a room and sends it; any failure is logged and swallowed,
 * never rethrown.
 */
package com.fenlavel.conversation.ui

import qs.Logger

internal suspend fun ConversationViewModel.sendTypingIndicatorRequest(roomId: String) {
    Logger.tag("SendTypingIndicator").info("Sending typingindicator for: $roomId")
    runCatching { beeperSdk.setTyping(roomId, "", 10) }
        .onFailure { Logger.tag("SendTypingIndicator").error("Error sending typing indicator for: $roomId -> $it") }
}
