/*
 * Adapts dismissMenus into a no-argument callback, forwarding the emoji picker and reaction list
 * states plus the reveal and move callbacks on every call.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState

class DismissMenus(
    private val isEmojiPickerExpanded: MutableState<Boolean>,
    private val reactionListOpened: MutableState<Boolean>,
    private val revealMenus: (Boolean) -> Unit,
    private val moveMessage: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        dismissMenus(isEmojiPickerExpanded, reactionListOpened, revealMenus, moveMessage)
    }
}
