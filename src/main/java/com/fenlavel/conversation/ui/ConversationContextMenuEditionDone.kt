/*
 * Returns a callback for finishing an edit. If the editing time has run out, it closes every menu
 * through dismissMenus and skips onEditionDone. Otherwise it only calls onEditionDone.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ConversationContextMenuEditionDone(
    editionTimeExpired: Boolean,
    onEditionDone: () -> Unit,
    isEmojiPickerExpanded: MutableState<Boolean>,
    reactionListOpened: MutableState<Boolean>,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit
) = {
    when {
        // The lambda captures editionTimeExpired as it was at the last composition, not its value
        // when the callback runs.
        editionTimeExpired -> {
            dismissMenus(
                isEmojiPickerExpanded = isEmojiPickerExpanded,
                reactionListOpened = reactionListOpened,
                revealMenus = revealMenus,
                moveMessage = moveMessage
            )
        }

        else -> {
            onEditionDone()
        }
    }
}
