/*
 * Holds the one event the new-chat entry point raises: the start tap.
 */
package com.fenlavel.inbox4.viewmodel

sealed interface NewChatEvent {
    data object StartNewChatTap : NewChatEvent
}
