/*
 * Double-click action that toggles one reaction on a message: it adds the reaction when no
 * existing reaction matches the normalized key, otherwise removes the match, then triggers haptic
 * feedback.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ReactionEntity

class ReactionDoubleClickAction(
    val reactionKey: String,
    val reactions: kotlinx.collections.immutable.ImmutableList<ReactionEntity>?,
    val message: MessageEntity,
    val reactionActions: MessageActions,
    val hapticFeedback: c2.a_2,
) : () -> Unit {
    override fun invoke() {
        val normalizedReactionKey = hc.a_2.a(reactionKey)
        // Both sides go through the same transform, so keys that differ only in ways it removes
        // still match. A null list gives no match, so the reaction is added.
        val existingReaction = reactions?.firstOrNull { hc.a_2.a(it.description) == normalizedReactionKey }
        qs.a_2.a.a("Message double click on ${message.originalId} registered, previously reacted: ${existingReaction != null}")
        if (existingReaction == null) {
            reactionActions.addReaction(message, reactionKey)
        } else {
            // Removes by the stored description rather than reactionKey, so the entry's exact
            // stored form is used.
            reactionActions.removeReaction(message, existingReaction.description)
        }
        hapticFeedback.a(0)
    }
}
