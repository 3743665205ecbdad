/*
 * Handles a pick from the reaction list. It adds or removes the reaction depending on the user's
 * current reaction, then calls the menu and move callbacks.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel
import com.fenlavel.database.persistent.messages.Message2
import features.Feature

internal class ContextMenuReactionListClick(
    private val reactFeature: Feature.ReactionFeature,
    private val reactionsViewModel: ReactionsViewModel,
    private val messageActions: MessageActions,
    private val displayedMessage: MutableState<Message2>,
    private val revealMenus: (Boolean) -> Unit,
    private val moveMessage: (Boolean) -> Unit,
) : (String) -> Unit {
    override fun invoke(reaction: String) {
        // Picking the reaction the user already sent toggles it off, unless multiple reactions are allowed.
        val removeOwn = !reactFeature.allowMultiple &&
            reaction == reactionsViewModel.reactions.value.firstOrNull { !it.redacted && it.sentByMe }?.key
        // Example: with multiple reactions off and the pick equal to the key of your first
        // unredacted reaction, the reaction is removed. A different pick, or having no own
        // reaction (a null key), adds it instead.
        if (removeOwn) {
            messageActions.removeReaction(displayedMessage.value, reaction)
        } else {
            messageActions.addReaction(displayedMessage.value, reaction)
        }
        // Both reset calls run after either branch, always in this order.
        revealMenus(false)
        moveMessage(false)
    }
}
