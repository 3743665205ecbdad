package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.NoInspectorInfo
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
) : @Composable LazyItemScope.(Int) -> Unit {
  @Composable
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // The index must be valid for the options list this instance was built with.
    val option = options[index]
    // This state is shared with PollOptionItem. Its drag callbacks set and clear it, and here it
    // switches the wiggle on and off.
    val isFocusedState = remember { mutableStateOf(false) }
    val shouldWiggle by isFocusedState
    val modifier = Modifier.composed(NoInspectorInfo, WiggleModifier(shouldWiggle = shouldWiggle))
    with(scope) {
      ReorderableItem(
        state = reorderableState,
        key = option.id,
        modifier = modifier,
        content =
          PollOptionItem(
            option = option,
            isFocusedState = isFocusedState,
            index = index,
            pollState = pollState,
            focusManager = focusManager,
            textStyle = textStyle,
            viewModel = viewModel,
            onMoveRequest = onMoveRequest,
          ),
      )
    }
  }
}
