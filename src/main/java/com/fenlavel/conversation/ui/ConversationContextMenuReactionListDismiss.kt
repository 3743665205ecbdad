/*
 * Returns a callback that delegates to dismissMenus. Dismissing the reaction list therefore also
 * resets the emoji picker flag, hides the menus and moves the message back.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ConversationContextMenuReactionListDismiss(
    isEmojiPickerExpanded: MutableState<Boolean>,
    reactionListOpened: MutableState<Boolean>,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit
) = {
    dismissMenus(
        isEmojiPickerExpanded = isEmojiPickerExpanded,
        reactionListOpened = reactionListOpened,
        revealMenus = revealMenus,
        moveMessage = moveMessage
    )
}
