/*
 * Builds the text-change callback for one poll option. The new value replaces that option's field
 * in the draft. If the last option then has non-blank text, a new empty option is appended after
 * it.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.conversation.ui.ConversationViewModel

internal fun OptionTextChangeHandler(
    viewModel: ConversationViewModel,
    option: ConversationViewModel.PollOption,
): (TextFieldValue) -> Unit =
    { newValue ->
        val optionId = option.id
        viewModel.updatePollDraft { draft ->
            val newOptions =
                draft.options.map {
                    if (it.id == optionId) it.copy(fieldValue = newValue) else it
                }

            // The .not() applies to the literal true, so an empty list gives false. Otherwise the
            // result is true exactly when the last option's text is non-blank.
            val shouldAddOption: Boolean =
                newOptions
                    .lastOrNull()
                    ?.fieldValue
                    ?.text
                    ?.isNotBlank() ?: true
                    .not()

            // The new id is one above the largest id, so ids 0, 1 and 4 give 5, and an empty list
            // gives 0.
            val newId = (newOptions.maxOfOrNull { it.id } ?: -1L) + 1L
            val finalOptions =
                if (shouldAddOption) {
                    newOptions + ConversationViewModel.PollOption(newId, TextFieldValue(""))
                } else {
                    newOptions
                }

            draft.copy(options = finalOptions)
        }
    }
