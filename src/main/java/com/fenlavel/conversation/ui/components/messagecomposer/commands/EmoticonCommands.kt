/*
 * Declares a fixed, ordered list of five slash commands, each pairing a command word with a
 * description and an action; the first four leave matchType to the SlashCommand default.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import com.fenlavel.conversation.ui.components.messagecomposer.commands.model.MatchType
import app.composer.commands.CommandAction
import app.composer.commands.SlashCommand

/**
 * Being an object, the list is built once on first access and the same instance is shared by every
 * caller.
 */
object EmoticonCommands {
    /**
     * Every command except rickroll replaces the input with its text. Rickroll instead uses
     * CustomReplace and EXACT matching, so partial input never suggests it.
     */
    val commands = listOf(
        SlashCommand(
            command = "shrug",
            description = "¯\\_(ツ)_/¯",
            action = CommandAction.Replace,
        ),
        SlashCommand(
            command = "tableflip",
            description = "(╯°□°）╯︵ ┻━┻",
            action = CommandAction.Replace,
        ),
        SlashCommand(
            command = "unflip",
            description = "┬─┬ ノ( ゜-゜ノ)",
            action = CommandAction.Replace,
        ),
        SlashCommand(
            command = "lenny",
            description = "( ͡° ͜ʖ ͡°)",
            action = CommandAction.Replace,
        ),
        SlashCommand(
            command = "rickroll",
            description = "Never gonna give you up",
            action = CommandAction.CustomReplace,
            matchType = MatchType.EXACT,
        ),
    )
}
