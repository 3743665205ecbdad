package com.fenlavel.conversation.ui.components.messagecomposer.commands

import app.composer.commands.Suggestion

private class RoomMentionClickAction(
    private val onClick: (String) -> Unit,
    room: Suggestion.Mentions.MentionTarget.Room,
) : () -> Unit {
    override fun invoke() {
        onClick("@room")
    }
}
