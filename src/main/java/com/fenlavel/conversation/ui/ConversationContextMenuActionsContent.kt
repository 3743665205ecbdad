/*
 * Shows the message context menu for the currently displayed message and fades it in by setting
 * the layer alpha straight from the animation progress. Choosing edit turns on the shared
 * editionMode state. Dismissing passes false to both revealMenus and moveMessage, which hides the
 * menus and returns the message. MessageContextMenu decides when each of these callbacks runs.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import collections.ReactionItems
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.conversation.ui.components.message.MessageContextMenu
import com.fenlavel.conversation.ui.components.message.MessageContextMenuActions
import com.fenlavel.database.persistent.messages.Message

@Composable
internal fun ConversationContextMenuActionsContent(
    animationProgress: Float,
    messageActions: MessageActions,
    possibleActions: ReactionItems<MessageContextMenuActions>,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit,
    displayedMessage: MutableState<Message>,
    editionMode: MutableState<Boolean>
) {
    // At a progress of 0.5 the menu is drawn half transparent. graphicsLayer changes only drawing,
    // so the padding keeps its layout space even while alpha is 0.
    MessageContextMenu(
        modifier = Modifier
            .padding(
                top = MEDIUM_PADDING,
                bottom = SMALL_PADDING
            )
            .graphicsLayer { alpha = animationProgress },
        message = displayedMessage.value,
        messageActions = messageActions,
        possibleActions = possibleActions,
        onEdit = {
            editionMode.value = true
        },
        onDismiss = {
            revealMenus(false)
            moveMessage(false)
        }
    )
}
