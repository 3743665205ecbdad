/*
 * Models a chat timeline that is either still pending or loaded with its preload metadata.
 */
package com.fenlavel.chat.booper.ui.navigation.conversation

import com.fenlavel.conversation.ui.ChatPreloadMeta

sealed interface TimelineState {
    data object TimelinePending : TimelineState
    data class Timeline(val preloadMeta: ChatPreloadMeta) : TimelineState
}
