package com.fenlavel.conversation.ui.components.messagecomposer.commands

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.composer.commands.CommandAction
import app.composer.commands.SlashCommand
import app.composer.commands.Suggestion
import com.fenlavel.conversation.ui.components.messagecomposer.commands.model.MatchType
import kotlinx.coroutines.CoroutineScope

/**
 * Offers the slash commands while the whole text is one "/word". EXACT commands are offered only
 * when the word is the command's name; CONTAINS ones when the name holds the word.
 */
class SlashCommandHandler(
    val settings: CommandSettings,
    scope: CoroutineScope,
    private val commands: List<SlashCommand>,
) : CommandHandler(Regex("^(/(\\w*))$"), scope) {

    override val name = "SlashCommandHandler"

    override fun findMatch(string: SpannableString): Suggestion {
        val match = pattern.find(string) ?: return Suggestion.NotFound
        val group = match.groups[1] ?: return Suggestion.NotFound
        val query = match.groupValues[2]
        val found = commands.filter {
            when (it.matchType) {
                MatchType.EXACT -> it.command.equals(query, ignoreCase = true)
                MatchType.CONTAINS -> it.command.contains(query, ignoreCase = true)
            }
        }
        return if (found.isEmpty()) Suggestion.NotFound else Suggestion.Slash(ArrayList(found), group.range.first, group.range.last + 1)
    }

    /**
     * Replace puts the command's text (its description) in place of "/word", CustomReplace the
     * link, and Custom runs its action and clears the word.
     */
    override fun applySuggestion(string: SpannableString, result: Suggestion, target: String): Pair<SpannableString, Int?> {
        if (result !is Suggestion.Slash) {
            throw IllegalStateException("Invalid result type")
        }
        val command = commands.firstOrNull { it.command == target } ?: return string to null
        val text = when (val action = command.action) {
            CommandAction.Replace -> command.description
            CommandAction.CustomReplace -> CUSTOM_REPLACE_TEXT
            is CommandAction.Custom -> {
                action.action()
                ""
            }
        }
        val builder = SpannableStringBuilder(string)
        builder.replace(result.start, result.end, text)
        return SpannableString(builder) to null
    }

    private companion object {
        const val CUSTOM_REPLACE_TEXT = "https://www.youtube.com/watch?v=dQw4w9WgXcQ"
    }
}
