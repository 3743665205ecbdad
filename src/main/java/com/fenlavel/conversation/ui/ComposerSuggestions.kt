package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.composer.commands.Suggestion
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandList

/**
 * The suggestions for what is being typed in the composer (mentions, emojis, slash commands), as
 * the composer's command handlers found them, over the bottom of the list. Picking one writes it
 * into the draft.
 */
@Composable
fun ComposerSuggestions(
    composerStateHolder: MessageComposerStateHolder,
    mentionCandidates: List<Any?>,
    model: ConversationViewModel,
    networkIcon: Any?,
) {
    val suggestion by composerStateHolder.commandQueryState.collectAsState()
    val current = suggestion
    if (current is Suggestion.Hidden) return
    CommandList(Modifier.fillMaxWidth(), current) { target -> composerStateHolder.applySuggestion(current, target) }
}
