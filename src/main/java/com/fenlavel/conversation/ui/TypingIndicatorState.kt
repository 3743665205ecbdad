package com.fenlavel.conversation.ui

import app.inbox.TypingUsers

/** Either [Hidden], or [TypingIndicator] carrying the users who are currently typing. */
internal sealed interface TypingIndicatorState {
    object Hidden : TypingIndicatorState
    /**
     * Data class equality here follows the equality of typingUsers.
     */
    data class TypingIndicator(val typingUsers: TypingUsers) : TypingIndicatorState
}
