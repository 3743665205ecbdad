/*
 * Runs inside a BoxWithConstraints and uses a spring animation to reveal the reactions overlay.
 * The overlay is visible only while the menu items are shown and the reaction list is closed, so
 * opening the list hides it. The spring spec follows the side of the displayed message:
 * RtlCorrectSpringReveal when isRight is true, LtrCorrectSpringReveal otherwise. The menu
 * callbacks and the shared picker state are passed through to the overlay unchanged.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.ui.LtrCorrectSpringReveal
import com.fenlavel.ui.RtlCorrectSpringReveal
import com.fenlavel.ui.SpringReveal
import features.reactions.ReactionFeature

@Composable
internal fun BoxWithConstraintsScope.ConversationContextMenuRevealContent(
    showMenuItems: Boolean,
    reactionListOpened: MutableState<Boolean>,
    displayedMessage: MutableState<Message>,
    reactFeature: ReactionFeature,
    isEmojiPickerExpanded: MutableState<Boolean>,
    animationProgress: Float,
    reactionsViewModel: ReactionsViewModel,
    messageActions: MessageActions,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit
) {
    // Both reactionListOpened and displayedMessage are read here during composition. A change to
    // either one recomposes this call, which re-evaluates both the visibility and the spring
    // choice.
    SpringReveal(
        showMenuItems && !reactionListOpened.value,
        springSpec = if (displayedMessage.value.isRight) {
            RtlCorrectSpringReveal
        } else {
            LtrCorrectSpringReveal
        }
    ) {
        ConversationContextMenuReactionsOverlay(
            reactFeature = reactFeature,
            isEmojiPickerExpanded = isEmojiPickerExpanded,
            boxScope = this,
            animationProgress = animationProgress,
            reactionsViewModel = reactionsViewModel,
            messageActions = messageActions,
            revealMenus = revealMenus,
            moveMessage = moveMessage,
            displayedMessage = displayedMessage
        )
    }
}
