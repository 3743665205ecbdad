/*
 * Invoking it always passes the fixed string "@room" to the stored callback, whatever room it was
 * built with.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import app.composer.commands.Suggestion

internal class RoomMentionClickAction(
    private val onClick: (String) -> Unit,
    room: Suggestion.Mention.MentionTarget.Room,
) : () -> Unit {
    override fun invoke() {
        onClick("@room")
    }
}
