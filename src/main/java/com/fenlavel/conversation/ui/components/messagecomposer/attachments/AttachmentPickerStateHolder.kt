/*
 * Keeps the picker's current state, which starts hidden without hard animation, and two hot event
 * streams. A value emitted on either stream reaches only the collectors active at that moment.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class AttachmentPickerStateHolder {
    val pickerState = MutableStateFlow<AttachmentPickerState>(AttachmentPickerState.HiddenState(false))

    /**
     * With replay 0 and one buffer slot that drops the oldest value, tryEmit never suspends. If
     * two values arrive before a slow collector reads, only the second is kept.
     */
    val events = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventsFlow = events.asSharedFlow()

    private val actions = MutableSharedFlow<CustomEmojiSuggestion>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val actionsFlow = actions.asSharedFlow()

    /** An emote picked in the selector, for the text field to insert. */
    fun addCustomEmoji(emoji: CustomEmojiSuggestion) {
        // The result of tryEmit is ignored. With DROP_OLDEST overflow it returns true.
        actions.tryEmit(emoji)
    }
}
