/*
 * Draws the question section at the top of the poll editor: a heading, a bordered multi-line text
 * field bound to the draft title, and the heading that introduces the options. Text changes go
 * straight to viewModel.updatePollQuestion. The Next key moves focus downward to the next
 * focusable item in the list.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.ConversationViewModel

/**
 * Renders the "Question" title, the question field and the "Options" label.
 * The field's border is highlighted while the field is focused.
 */
@Composable
internal fun PollQuestionItem(
    pollState: ConversationViewModel.PollDraft,
    focusManager: FocusManager,
    textStyle: TextStyle,
    viewModel: ConversationViewModel,
) {
    // The vertical gaps come from two explicit 16dp spacers, giving the same gap above and below
    // the bordered field.
    Column {
        Text(
            text = stringResource(R.string.poll_question_title),
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // One shape instance serves both the border and the clip, so the drawn outline and the
        // clipped content share the same 12dp corners.
        val shape = RoundedCornerShape(12.dp)
        // Focus is kept locally with remember, not in the draft. It starts as false again whenever
        // this item re-enters composition, for example after being scrolled out of the lazy list
        // and back.
        val isFocused = remember { mutableStateOf(false) }
        // The modifier order matters. The border is drawn at the outer bounds, clip trims the
        // content to the rounded shape, and padding comes last so the text sits 16dp by 12dp
        // inside the outline. Because border only draws, switching between 1dp and 2dp does not
        // move the text.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .border(
                        width = if (isFocused.value) 2.dp else 1.dp,
                        color =
                            if (isFocused.value) {
                                // When focused, the border uses the primary colour at 2dp, the
                                // same colour as the cursor brush.
                                MaterialTheme.colorScheme.primary
                            } else {
                                // When unfocused, the border uses the theme's outline colour at
                                // 1dp.
                                MaterialTheme.colorScheme.outline
                            },
                        shape = shape,
                    ).clip(shape)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // The field only shows pollState.title; edits go to the view model and appear once
            // the draft is updated. The Next action moves focus down into the options, and the
            // text wraps over at most 3 lines.
            BasicTextField(
                value = pollState.title,
                onValueChange = { viewModel.updatePollQuestion(it) },
                textStyle =
                    textStyle.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                    ),
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        imeAction = ImeAction.Next,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) },
                    ),
                singleLine = false,
                maxLines = 3,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                modifier =
                    Modifier
                        .onFocusChanged { isFocused.value = it.isFocused }
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.fillMaxWidth()) { innerTextField() }
                },
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // This heading labels the option rows that follow this item in the list.
        Text(
            text = stringResource(R.string.poll_options_title),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
