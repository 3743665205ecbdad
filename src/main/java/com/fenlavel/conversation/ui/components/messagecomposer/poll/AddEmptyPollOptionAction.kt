/*
 * A no-argument callback that clears the error flag it was given and then rewrites the view
 * model's poll draft. In the draft, the first option with empty text is dropped and a new empty
 * option is appended, so a blank slot ends up at the bottom of the list.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.conversation.ui.ConversationViewModel
import kotlinx.coroutines.flow.update

internal class AddEmptyPollOptionAction(
  private val emptyOptionErrorState: MutableState<Boolean>,
  private val viewModel: ConversationViewModel,
) : () -> Unit {
  override fun invoke() {
    emptyOptionErrorState.value = false
    // Moves the first empty option (unless it is already last) to the end with a fresh id.
    viewModel.pollDraftState.update { draft ->
      val opts = draft.options
      val emptyIdx = opts.indexOfFirst { it.fieldValue.text.isEmpty() }
      // If no option has empty text, or the first empty one is already last, the same draft is
      // returned and the state does not change.
      if (emptyIdx < 0 || emptyIdx == opts.lastIndex) return@update draft
      val newOpts =
        opts.toMutableList().apply {
          removeAt(emptyIdx)
          // The id is computed from the list before removal, so it is always above every existing
          // id; for example, ids 0, 1 and 2 give 3.
          val nextId = (opts.maxOfOrNull { it.id } ?: -1L) + 1
          add(ConversationViewModel.PollOption(id = nextId, fieldValue = TextFieldValue("")))
        }
      draft.copy(options = newOpts)
    }
  }
}
