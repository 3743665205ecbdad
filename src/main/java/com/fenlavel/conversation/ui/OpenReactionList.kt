/*
 * Switches from the emoji picker to the reaction list: the picker flag is cleared before the list
 * flag is set.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState

class OpenReactionList(
    private val isEmojiPickerExpanded: MutableState<Boolean>,
    private val reactionListOpened: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isEmojiPickerExpanded.value = false
        reactionListOpened.value = true
    }
}
