/*
 * Draws one poll option row: a bordered, clipped box holding a text field bound to the option's
 * text. When the option has text and there are more than two options, the row also shows a drag
 * handle. The border thickens and turns the primary colour while either the focused flag or the
 * per-row empty flag is true. Keyboard actions, focus changes, text edits and drag start/stop are
 * passed to small callback objects, each created with remember so that it survives recomposition
 * until its keys change.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.settings.SettingsFocusAction
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.details.DetailsSwitchLambda
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Built with the index and draft from the composition that created it, so the IME action and the
 * handle's visibility follow that snapshot.
 */
internal class PollOptionItem(
  private val option: ConversationViewModel.PollOption,
  private val isFocusedState: MutableState<Boolean>,
  private val index: Int,
  private val pollState: ConversationViewModel.PollDraft,
  private val focusManager: FocusManager,
  private val textStyle: TextStyle,
  private val viewModel: ConversationViewModel,
  private val onMoveRequest: HapticFeedback,
) {
  // The row's content for ReorderableItem, which calls it with its item scope and drag flag.
  @Composable
  operator fun invoke(
    scope: ReorderableCollectionItemScope,
    isDragging: Boolean,
  ) {
    // Uses isBlank, so whitespace-only text counts as blank here, while AddEmptyPollOptionAction
    // looks only for empty text.
    val isOptionBlank = option.fieldValue.text.isBlank()
    // Remembered per option id, so a row keeps its flag when it moves to another index, and a row
    // with a new id starts with false.
    val isEmptyState = remember(option.id) { mutableStateOf(false) }
    val isFocused by isFocusedState
    val isEmpty by isEmptyState
    val showDecoration = isEmpty || isFocused
    val itemShape = RoundedCornerShape(12.dp)
    val borderWidth = if (showDecoration) 2.dp else 1.dp
    val borderColor =
      if (showDecoration) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    // Read from the draft to find the last index and the option count, which set the IME action
    // and whether the handle is shown.
    val options = pollState.options
    Box(
      modifier =
        Modifier.fillMaxWidth()
          .border(borderWidth, borderColor, itemShape)
          .clip(itemShape)
          .padding(start = 12.dp),
    ) {
      Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The last option finishes input, every other one moves on to the next field.
        val imeAction = if (index == options.lastIndex) ImeAction.Done else ImeAction.Next
        val keyboardOptions =
          KeyboardOptions(capitalization = KeyboardCapitalization.None, imeAction = imeAction)
        // Both handlers are rebuilt only when focusManager changes.
        val onDone = remember(focusManager) { SettingsFocusAction(focusManager, 1) }
        val onNext = remember(focusManager) { DetailsSwitchLambda(focusManager, 1) }
        // KeyboardActions expects lambdas with a KeyboardActionScope receiver, so the two handler
        // objects are cast to that type without a check.
        @Suppress("UNCHECKED_CAST")
        val keyboardActions =
          KeyboardActions(
            onDone = onDone as KeyboardActionScope.() -> Unit,
            onNext = onNext as KeyboardActionScope.() -> Unit,
          )
        val fieldTextStyle = textStyle.copy(color = MaterialTheme.colorScheme.onSurface)
        val cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
        // Keyed on the option object, so a different option instance gets a new handler bound to
        // it.
        val onFocusChanged =
          remember(isEmptyState, viewModel, option) {
            RemoveEmptyOptionOnBlur(isEmptyState, viewModel, option)
          }
        val onValueChange =
          remember(viewModel, option) { OptionTextChangeHandler(viewModel, option) }
        BasicTextField(
          value = option.fieldValue,
          onValueChange = onValueChange,
          modifier =
            Modifier.weight(1f)
              .heightIn(min = 48.dp)
              .padding(vertical = 10.dp)
              .onFocusChanged(onFocusChanged),
          textStyle = fieldTextStyle,
          keyboardOptions = keyboardOptions,
          keyboardActions = keyboardActions,
          maxLines = 3,
          cursorBrush = cursorBrush,
          decorationBox = { innerTextField -> PollOptionField(option, textStyle, innerTextField) },
        )
        // With three options where one is blank, only the two filled rows show a handle; with two
        // options, no row does.
        if (!isOptionBlank && options.size > 2) {
          // The drag-start handler uses the composition's current focus manager, not the
          // focusManager passed to the class.
          val localFocusManager = LocalFocusManager.current
          val onDragStarted =
            remember(localFocusManager, onMoveRequest) {
              // Drag start goes to OptionTapHandler with the shared focused flag and the haptic
              // feedback object.
              OptionTapHandler(isFocusedState, localFocusManager, onMoveRequest)
            }
          // Keyed only on viewModel, so the first isFocusedState captured stays in use; on drag
          // stop the flag is cleared and the first empty option moves to the end.
          val onDragStopped =
            remember(viewModel) { AddEmptyPollOptionAction(isFocusedState, viewModel) }
          Box(
            modifier =
              with(scope) {
                // The 48dp full-height box is the grab area. draggableHandle comes from the
                // reorderable item scope, so it only works inside ReorderableItem content.
                Modifier.width(48.dp)
                  .fillMaxHeight()
                  .draggableHandle(onDragStarted = onDragStarted, onDragStopped = onDragStopped)
              },
            contentAlignment = Alignment.Center,
          ) {
            // A null content description marks the icon as decorative for accessibility services.
            Icon(
              imageVector = Icons.Default.DragHandle,
              contentDescription = null,
              tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
          }
        }
      }
    }
  }
}
