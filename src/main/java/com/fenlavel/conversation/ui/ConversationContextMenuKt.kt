/*
 * Closes the context menu completely: it clears the emoji picker and reaction list flags first,
 * then passes false to revealMenus and moveMessage.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState

internal fun dismissMenus(
    isEmojiPickerExpanded: MutableState<Boolean>,
    reactionListOpened: MutableState<Boolean>,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit
) {
    isEmojiPickerExpanded.value = false
    reactionListOpened.value = false
    revealMenus(false)
    moveMessage(false)
}
