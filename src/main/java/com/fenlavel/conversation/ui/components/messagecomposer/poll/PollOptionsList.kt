package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.TextStyle
import com.fenlavel.compose.pinneditems.WiggleModifier
import com.fenlavel.conversation.ui.ConversationViewModel
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Builds the lazy-list content for one index, wrapping that option in a ReorderableItem.
 */
internal class PollOptionsList(
  private val options: List<ConversationViewModel.PollOption>,
  private val reorderableState: ReorderableLazyListState,
  private val pollState: ConversationViewModel.PollDraft,
  private val focusManager: FocusManager,
  private val textStyle: TextStyle,
  private val viewModel: ConversationViewModel,
  private val onMoveRequest: HapticFeedback,
) {
  // The item content for one index of the options' lazy list (OptionsGridLazyItem).
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // The index must be valid for the options list this instance was built with.
    val option = options[index]
    // This state is shared with PollOptionItem. Its drag callbacks set and clear it, and here it
    // switches the wiggle on and off.
    val isFocusedState = remember { mutableStateOf(false) }
    val shouldWiggle by isFocusedState
    // WiggleModifier is called as the pinned items call it: its class stands for a composable function
    // type, so composed() can't call it as the Function3 it passes.
    val modifier = WiggleModifier(shouldWiggle = shouldWiggle)(Modifier)
    with(scope) {
      ReorderableItem(
        state = reorderableState,
        key = option.id,
        modifier = modifier,
        content = { isDragging ->
          PollOptionItem(
            option = option,
            isFocusedState = isFocusedState,
            index = index,
            pollState = pollState,
            focusManager = focusManager,
            textStyle = textStyle,
            viewModel = viewModel,
            onMoveRequest = onMoveRequest,
          )(this, isDragging)
        },
      )
    }
  }
}
