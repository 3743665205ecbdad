package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.TextStyle
import com.fenlavel.conversation.ui.ConversationViewModel
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * The option rows of the poll editor's lazy list, after the question item: one item per option,
 * keyed by the option's id (PollOptionKey) so a row keeps its identity while it is dragged, each
 * drawn by PollOptionsList in the reorderable state's item.
 */
internal fun LazyListScope.OptionsGridLazyItem(
  pollState: ConversationViewModel.PollDraft,
  focusManager: FocusManager,
  textStyle: TextStyle,
  viewModel: ConversationViewModel,
  reorderState: ReorderableLazyListState,
  hapticFeedback: HapticFeedback,
) {
  val options = pollState.options
  items(count = options.size, key = { PollOptionKey(it, options[it]) }) { index ->
    PollOptionsList(options, reorderState, pollState, focusManager, textStyle, viewModel, hapticFeedback)(this, index)
  }
}
