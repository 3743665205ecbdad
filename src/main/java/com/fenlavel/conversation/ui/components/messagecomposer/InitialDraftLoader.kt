/*
 * Restores the saved draft for the holder's room. The draft is read on the IO dispatcher, turned
 * into composer state and written to draftState. Restored text is also forced into the input
 * through inputFocusState, and empty text leaves the field untouched.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import app.composer.TextFieldInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

internal class InitialDraftLoader(private val holder: MessageComposerStateHolder) {
    suspend fun load() {
        val draft = withContext(Dispatchers.IO) {
            holder.getDraft()
        }

        // With no draft, the current composer state is left as it is.
        if (draft == null) {
            Logger2.debug("No draft found for ${holder.roomId}.")
            return
        }

        Logger2.debug("Loaded draft for ${holder.roomId}.")
        val initialState = holder.draftStateFromEntity(draft)
        holder.draftState.value = initialState
        // Push the restored text into the input field so it shows up right away.
        if (initialState.textFieldState.text.isNotEmpty()) {
            holder.inputFocusState.value = TextFieldInput.ForceState(initialState.textFieldState)
        }
    }
}
