/*
 * Lists the screens a selected conversation can show; TIMELINE is the default.
 */
package com.fenlavel.chat.booper.ui.adaptive

enum class ConversationSelectionScreen {
    TIMELINE, SEARCH
}
