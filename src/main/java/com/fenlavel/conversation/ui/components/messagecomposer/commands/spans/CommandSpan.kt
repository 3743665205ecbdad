package com.fenlavel.conversation.ui.components.messagecomposer.commands.spans

/**
 * Marks a slash command in the text: the command's name and the argument written after it.
 */
class CommandSpan(
    val command: String,
    val argument: String,
)
