package com.fenlavel.conversation.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State of the emoji panel. [Open] carries the emojis to show; [Open.None] is an open panel without any.
 */
sealed class EmojiPanelState {
    object Closed : EmojiPanelState()
    object Dismissed : EmojiPanelState()
    /**
     * Open is open so that None can extend it. An `is Open` check also matches None, whose emoji
     * list is empty.
     */
    open class Open(val emojis: ImmutableList<String>) : EmojiPanelState() {
        data object None : Open(persistentListOf())
    }
}
