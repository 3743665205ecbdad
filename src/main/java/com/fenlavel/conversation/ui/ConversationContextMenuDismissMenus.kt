/*
 * Returns a callback that leaves edit mode, then hides the menus and moves the message back,
 * without touching emoji picker or reaction list flags.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ConversationContextMenuDismissMenus(
    editionMode: MutableState<Boolean>,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit
) = {
    editionMode.value = false

    revealMenus(false)
    moveMessage(false)
}
