/*
 * Renders the bar shown while a message is being edited. It has a dismiss button, a text field
 * bound to the caller's editionContent state, a confirm button and an optional deadline caption
 * underneath. Typing writes straight into editionContent, so the caller reads the edited text from
 * that same state when onDone fires. The field takes focus once after its first layout. A keyed
 * effect watches keyboardIsShowing and calls onNavigateBack after the keyboard has opened and then
 * closed. The caption appears only when expiryMillis is non-null: it shows the remaining minutes
 * when the value is positive and an expired notice otherwise.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenlavel.android.R

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

import typography.captionTextStyle
import typography.deadlineTextStyle
import typography.editorTextStyle

/**
 * sessionKey keys the keyboard-watching effect, so passing a new value cancels the old wait and
 * starts a fresh one. A show-then-hide sequence seen by an earlier session cannot trigger
 * navigation for a new one.
 */
@Composable
fun ConversationMessageEditOverlay(
    modifier: Modifier,
    editionContent: MutableState<TextFieldValue>,
    sessionKey: Int,
    keyboardIsShowing: MutableState<Boolean>,
    expiryMillis: Long?,
    onNavigateBack: () -> Unit,
    onDone: () -> Unit,
    onDismiss: () -> Unit
) {
  Column(
      modifier = modifier,
  ) {
    Row(
        verticalAlignment = Alignment.CenterVertically) {
          Spacer(Modifier.width(16.dp))
          // The dismiss button runs onDismiss directly; it does not touch editionContent, so
          // clearing or restoring the text is left to the caller.
          Box(
              modifier =
                  Modifier.padding(bottom = 20.dp)
                      .size(28.dp)
                      .minimumInteractiveComponentSize()
                      .clip(CircleShape)
                      .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                      .clickable(onClick = onDismiss),
              contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.ic_cancel),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
              }
          Spacer(Modifier.width(16.dp))
          // The FocusRequester is remembered so the same instance stays attached to the field's
          // focusRequester modifier across recompositions.
          val focusState = remember { mutableStateOf(FocusRequester()) }
          // Reading editionContent.value here makes this composable recompose on every edit,
          // because onValueChange writes back into the same state.
          val text: TextFieldValue = editionContent.value
          val textStyle =
              editorTextStyle(
                  MaterialTheme.typography.titleSmall.copy(
                      color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Left))
          val brush = SolidColor(MaterialTheme.colorScheme.onSurface)
          // This flag is remembered, so it resets, and focus is requested again, only when the
          // overlay leaves and re-enters composition.
          val focusRequested = remember { mutableStateOf(false) }
          // Focus is requested from onGloballyPositioned on the first layout pass only, so later
          // relayouts do not pull focus back into the field.
          BasicTextField(
              value = text,
              onValueChange = { editionContent.value = it },
              modifier =
                  Modifier.padding(bottom = 20.dp)
                      .clip(RoundedCornerShape(24.dp))
                      .heightIn(min = 32.dp)
                      .background(MaterialTheme.colorScheme.surface)
                      .focusRequester(focusState.value)
                      .weight(1f)
                      .onGloballyPositioned {
                        if (!focusRequested.value) {
                          focusRequested.value = true
                          focusState.value.requestFocus()
                        }
                      },
              textStyle = textStyle,
              keyboardOptions =
                  KeyboardOptions(
                      autoCorrectEnabled = true,
                      keyboardType = KeyboardType.Text,
                      imeAction = ImeAction.Default),
              maxLines = 5,
              cursorBrush = brush,
              decorationBox = { innerTextField ->
                Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                  // BasicTextField expects innerTextField to be called once inside the decoration
                  // box; the padding around it insets the text from the rounded background.
                  innerTextField()
                }
              })

          // Leaves editing once the keyboard has been shown and hidden again
          LaunchedEffect(sessionKey) {
            // dropWhile skips values while the keyboard is hidden, so a keyboard that starts out
            // hidden does not count; first then suspends until the next false. For example, the
            // sequence false, true, false resumes on the third value. If the keyboard never opens,
            // onNavigateBack is never called.
            snapshotFlow { keyboardIsShowing.value }.dropWhile { !it }.first { !it }
            onNavigateBack()
          }

          // Tapping confirm calls onDone; the text to submit is whatever editionContent holds at
          // that moment.
          Box(
              modifier =
                  Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 20.dp)
                      .size(28.dp)
                      .minimumInteractiveComponentSize()
                      .clip(CircleShape)
                      .background(MaterialTheme.colorScheme.primary)
                      .clickable(onClick = onDone),
              contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
              }
        }

    // A null value hides the deadline row entirely, while zero or a negative value is treated as
    // an expired window.
    if (expiryMillis != null) {
      if (expiryMillis > 0L) {
        Row(modifier = Modifier.padding(top = 8.dp, bottom = 20.dp)) {
          // The weighted spacer takes the free width, pushing the caption to the end of the row.
          Spacer(modifier = Modifier.weight(1f))
          val expiryMinutes =
              remember(expiryMillis) {
                // toMinutes truncates, so 119999 ms shows 1 minute. Anything from 1 to 59999 ms
                // shows 0 minutes but still takes this branch, not the expired one.
                TimeUnit.MILLISECONDS.toMinutes(expiryMillis)
              }
          Text(
              text =
                  pluralStringResource(
                      R.plurals.minutes_to_edit_deadline,
                      expiryMinutes.toInt(),
                      expiryMinutes),
              color = MaterialTheme.colorScheme.onPrimary,
              style = deadlineTextStyle(captionTextStyle(MaterialTheme.typography.labelSmall)))
          Spacer(Modifier.width(16.dp))
        }
      } else {
        Row(modifier = Modifier.padding(top = 8.dp, bottom = 20.dp)) {
          Spacer(modifier = Modifier.weight(1f))

          // The expired notice uses the error color, unlike the onPrimary color of the countdown.
          Text(
              text = stringResource(R.string.edition_window_expired),
              color = MaterialTheme.colorScheme.error,
              style = deadlineTextStyle(captionTextStyle(MaterialTheme.typography.labelSmall)))
          Spacer(Modifier.width(16.dp))
        }
      }
    }
  }
}
