package com.fenlavel.conversation.ui.components.messagecomposer.commands

import app.composer.commands.Suggestion

/**
 * Sends the mention target's id, not its display name.
 */
private class IdClickAction(
    private val onClick: (String) -> Unit,
    private val item: Suggestion.Mentions.MentionTarget,
) : () -> Unit {
    override fun invoke() {
        onClick(item.id)
    }
}
