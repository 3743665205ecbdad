/*
 * Invoking it passes the custom emoji target's getText() result to the stored callback, as a
 * no-argument click action.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import app.composer.commands.Suggestion

internal class AvatarClickAction(
    private val onClick: (String) -> Unit,
    private val member: Suggestion.Emojis.EmojiTarget.Custom,
) : () -> Unit {
    override fun invoke() {
        onClick(member.getText())
    }
}
