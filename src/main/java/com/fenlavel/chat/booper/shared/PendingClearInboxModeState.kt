/*
 * Three ordered states for pending clear inbox mode, from none to required.
 */
package com.fenlavel.chat.booper.shared

enum class PendingClearInboxModeState {
    NO_ACTION_REQUIRED,
    TENTATIVE_CLEAR_INBOX_MODE_ON_SEND,
    CLEAR_INBOX_MODE_REQUIRED,
}
