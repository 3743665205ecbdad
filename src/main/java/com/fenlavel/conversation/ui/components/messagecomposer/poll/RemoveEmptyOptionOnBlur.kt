/*
 * Builds a focus callback for one option field that mirrors its focus into focusedState. When the
 * field loses focus, the option is dropped from the draft if it is blank, is not the last entry,
 * and more than two options exist.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.fenlavel.conversation.ui.ConversationViewModel

internal fun RemoveEmptyOptionOnBlur(
    focusedState: MutableState<Boolean>,
    viewModel: ConversationViewModel,
    option: ConversationViewModel.PollOption,
): (FocusState) -> Unit =
    { focusState ->
        focusedState.value = focusState.isFocused

        // remove an empty option on blur
        if (!focusState.isFocused) {
            val targetId = option.id
            viewModel.updatePollDraft { draft ->
                val currentOptions = draft.options
                val idx = currentOptions.indexOfFirst { it.id == targetId }
                // The lookup is by id when the update runs, so the index reflects the current
                // draft rather than the list at the time the callback was built.
                if (idx == -1) return@updatePollDraft draft

                val isLast = idx == currentOptions.lastIndex
                val isEmpty = currentOptions[idx].fieldValue.text.isBlank()
                // For example, with options ["a", "", ""] and index 1 losing focus, the option is
                // not last, is blank and the size 3 is above 2, so the list becomes ["a", ""].
                // With ["", ""] and index 0 losing focus, nothing is removed.
                if (isLast && isEmpty) {
                    // keep the trailing empty option as placeholder
                    draft
                } else if (isEmpty && currentOptions.size > 2) {
                    val mutable = currentOptions.toMutableList()
                    mutable.removeAt(idx)
                    draft.copy(options = mutable)
                } else {
                    draft
                }
            }
        }
    }
