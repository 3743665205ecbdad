/*
 * Runs when a reaction is clicked: it removes the given reaction, or sends the first matching one
 * when none is given. In both cases, the description is passed to qs.a_2.a.j before the callback
 * runs.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.database.persistent.messages.ReactionEntity

class ReactionClickAction(
    private val reaction: ReactionEntity?,
    private val onRemoveReaction: (String) -> Unit,
    private val matchingReactions: List<ReactionEntity>,
    private val onSendReaction: (String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // A non-null reaction means removal, and matchingReactions is ignored.
        if (reaction != null) {
            val description = reaction.description
            qs.a_2.a.j("Remove reaction $description")
            onRemoveReaction(description)
        } else {
            // If reaction is null, matchingReactions must not be empty, since first() throws on an
            // empty list.
            val description = matchingReactions.first().description
            qs.a_2.a.j("Send matching reaction $description")
            onSendReaction(description)
        }
    }
}
