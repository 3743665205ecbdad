/*
 * Invoking it passes the Unicode emoji target's getText() result to the stored callback, as a
 * no-argument click action.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import app.composer.commands.Suggestion

internal class NameClickAction(
    private val onClick: (String) -> Unit,
    private val user: Suggestion.Emojis.EmojiTarget.Unicode,
) : () -> Unit {
    override fun invoke() {
        onClick(user.getText())
    }
}
