/*
 * Invoking it passes the mention target's id to the stored callback, as a no-argument click
 * action.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import app.composer.commands.Suggestion

internal class IdClickAction(
    private val onClick: (String) -> Unit,
    private val item: Suggestion.Mention.MentionTarget,
) : () -> Unit {
    override fun invoke() {
        onClick(item.id)
    }
}
