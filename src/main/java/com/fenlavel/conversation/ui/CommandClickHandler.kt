/*
 * Handles a tapped command suggestion in the message composer. When a command handler is active,
 * the handler rewrites the composer text with the chosen value, the suggestion menu closes and the
 * result resets to NotFound. The text, changed or not, is then forced into the holder's input
 * state with a collapsed cursor.
 */
package com.fenlavel.conversation.ui

import android.text.SpannableString
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import app.composer.commands.Suggestion
import app.composer.TextFieldInput
import app.composer.TextFieldState
import logging.Logger2
import androidx.compose.ui.text.TextRange

class CommandClickHandler(private val holder: MessageComposerStateHolder) : (String) -> Unit {
    override fun invoke(primaryValue: String) {
        // With no command manager on the holder, a tap does nothing.
        val commandManager2 = holder.commandManager ?: return
        val handlerResult = commandManager2.handlerResult
        val currentHandler = commandManager2.currentCommand
        Logger2.tag("CommandManager")
        Logger2.debug("onCommandSelected: %s, currentHandler: %s, handlerResult: %s, textLength: %d", primaryValue, currentHandler?.getHandlerName() ?: "null", handlerResult.value.name, commandManager2.spannedText?.length ?: -1)
        // A null spanned text becomes an empty string, so the rest of the method always has text
        // to edit and measure.
        val editable = SpannableString(commandManager2.spannedText ?: "")
        // With no active handler, the text stays as it is and no cursor offset is given.
        val pair = if (currentHandler == null) {
            kotlin.Pair(editable, null)
        } else {
            val applySuggestion = currentHandler.applySuggestion(editable, handlerResult.value, primaryValue)
            // The menu closes and the result resets only when a handler applied the suggestion.
            commandManager2.setSelectionMenuOpen(false)
            handlerResult.value = Suggestion.NotFound
            applySuggestion
        }
        val component1 = pair.component1()
        val intValue: Int? = pair.component2()
        // The handler's Int, if present, sets the cursor; otherwise the cursor goes to the end.
        // For example, text of length 12 with no offset gives TextRange(12, 12), and offset 5
        // gives TextRange(5, 5).
        holder.inputFocusState.value = TextFieldInput.ForceState(TextFieldState(component1, TextRange(intValue?.toInt() ?: component1.length, intValue?.toInt() ?: component1.length)))
    }
}
