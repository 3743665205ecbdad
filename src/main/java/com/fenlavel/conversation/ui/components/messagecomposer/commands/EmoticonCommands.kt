package com.fenlavel.conversation.ui.components.messagecomposer.commands

import com.fenlavel.conversation.ui.components.messagecomposer.commands.model.MatchType
import app.composer.commands.CommandAction
import app.composer.commands.SlashCommand

object EmoticonCommands {
    /**
     * Every command except rickroll replaces the input with its text. Rickroll instead uses
     * IndexedAction(0) and EXACT matching, so partial input never suggests it.
     */
    val commands = listOf(
        SlashCommand(
            command = "shrug",
            text = "¯\\_(ツ)_/¯",
            action = CommandAction.ReplaceAction,
        ),
        SlashCommand(
            command = "tableflip",
            text = "(╯°□°）╯︵ ┻━┻",
            action = CommandAction.ReplaceAction,
        ),
        SlashCommand(
            command = "unflip",
            text = "┬─┬ ノ( ゜-゜ノ)",
            action = CommandAction.ReplaceAction,
        ),
        SlashCommand(
            command = "lenny",
            text = "( ͡° ͜ʖ ͡°)",
            action = CommandAction.ReplaceAction,
        ),
        SlashCommand(
            command = "rickroll",
            text = "Never gonna give you up",
            action = CommandAction.IndexedAction(0),
            matchType = MatchType.EXACT,
        ),
    )
}
