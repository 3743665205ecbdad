/*
 * Pairs a command string and description with its action; matching defaults to MatchType.CONTAINS.
 */
package app.composer.commands

import com.fenlavel.conversation.ui.components.messagecomposer.commands.model.MatchType

data class SlashCommand(
    val command: String,
    val description: String,
    val action: CommandAction,
    val matchType: MatchType = MatchType.CONTAINS,
)
