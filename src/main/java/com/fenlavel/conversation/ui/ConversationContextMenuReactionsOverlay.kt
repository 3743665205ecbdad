/*
 * Shows the emoji panel used to react to a message. Its modifier gets the same top and bottom
 * padding as the actions menu, and the animation progress goes to the scale modifier. Any reaction
 * hides the menus and moves the message back. The reaction value passed to onReact is ignored
 * here, so this function applies nothing itself.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.message.EmojiPanel
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel
import com.fenlavel.database.persistent.messages.Message
import effects.scale
import features.reactions.ReactionFeature

@Composable
internal fun ConversationContextMenuReactionsOverlay(
    reactFeature: ReactionFeature,
    isEmojiPickerExpanded: MutableState<Boolean>,
    boxScope: BoxWithConstraintsScope,
    animationProgress: Float,
    reactionsViewModel: ReactionsViewModel,
    messageActions: MessageActions,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit,
    displayedMessage: MutableState<Message>
) {
    // maxHeight is read from the enclosing BoxWithConstraints, so the picker height limit follows
    // whatever constraints that box was last measured with.
    EmojiPanel(
        reactFeature = reactFeature,
        isEmojiPickerExpanded = isEmojiPickerExpanded,
        emojiPickerMaxHeight = with(boxScope) { maxHeight },
        modifier = Modifier
            .padding(
                top = MEDIUM_PADDING,
                bottom = SMALL_PADDING
            )
            .scale(animationProgress),
        onReact = { _ ->
            revealMenus(false)
            moveMessage(false)
        }
    )
}
