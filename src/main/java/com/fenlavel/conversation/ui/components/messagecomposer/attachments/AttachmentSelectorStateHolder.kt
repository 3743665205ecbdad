/*
 * Keeps the attachment picker state in flows. uiState starts as HiddenState(false). insertEmoji
 * pushes into a shared flow that is exposed read-only as emojis.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

public class AttachmentSelectorStateHolder {

    public val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    public val uiState: MutableStateFlow<AttachmentPickerState> = MutableStateFlow(AttachmentPickerState.HiddenState(false))

    /**
     * No replay, one buffer slot and DROP_OLDEST: tryEmit always succeeds, an emoji sent with no
     * collector is lost, and a slow collector keeps only the newest.
     */
    public val emojiEvents: MutableSharedFlow<String> = MutableSharedFlow(
        0, 1, BufferOverflow.DROP_OLDEST,
    )

    public val emojis: SharedFlow<String> = emojiEvents.asSharedFlow()

    public fun insertEmoji(emoji: String) {
        emojiEvents.tryEmit(emoji)
    }
}
