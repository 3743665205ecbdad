/*
 * Draws an inline bar for editing a message: a dismiss button, a text field of up to five lines, a
 * send button, and an optional caption below it showing how much editing time is left. Every
 * keystroke is written straight into the caller's editionContent, so the caller reads the edited
 * text when onDone fires. Keyboard visibility comes from imeBottom and is recorded in the caller's
 * keyboardIsShowing flag, and the overlay calls onNavigateBack once the keyboard closes after
 * having been open. The caption exists only while remainingEditionTime holds a non-null value.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.concurrent.TimeUnit
import typography.captionTextStyle
import typography.inputTextStyle
import typography.labelTextStyle

/**
 * All state belongs to the caller. keyboardIsShowing should start false and must outlive
 * recompositions, because it is the only record that the keyboard was ever open. Any imeBottom
 * above zero counts as the keyboard being shown.
 */
@Composable
internal fun ConversationMessageEditOverlay(
    modifier: Modifier = Modifier,
    editionContent: MutableState<TextFieldValue>,
    imeBottom: Int,
    keyboardIsShowing: MutableState<Boolean>,
    remainingEditionTime: State<Long?>,
    onNavigateBack: () -> Unit,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // Bottom alignment keeps both buttons level with the field's last line as the field grows
        // from one line to five.
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // The circle is drawn at 28dp, but minimumInteractiveComponentSize enlarges the touch
            // target to the Material minimum. The 20dp bottom padding matches the field so the two
            // stay level.
            Box(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .size(28.dp)
                    .minimumInteractiveComponentSize()
                    .clip(CircleShape)
                    .background(xSpacedColors.backdrop)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    tint = xSpacedColors.chromeLabel,
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Remembering the FocusRequester keeps the same instance across recompositions, so the
            // requester attached to the field is the one asked for focus.
            val focusRequester by remember { mutableStateOf(FocusRequester()) }
            // onValueChange stores the whole TextFieldValue, so the caller's state keeps the
            // selection and the IME composition along with the text. Past five lines, the content
            // scrolls inside the field.
            BasicTextField(
                value = editionContent.value,
                onValueChange = { editionContent.value = it },
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(xSpacedColors.modal, RoundedCornerShape(24.dp)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Box(modifier = Modifier.padding(horizontal = 12.dp)) {
                            // The decoration box must call innerTextField exactly once, or no
                            // editable text is drawn.
                            innerTextField()
                        }
                    }
                },
                textStyle = inputTextStyle(
                    xSpacedTypography.callout.copy(
                        color = xSpacedColors.modalLabel,
                        textAlign = TextAlign.Left,
                    )
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Default,
                ),
                maxLines = 5,
                cursorBrush = SolidColor(xSpacedColors.modalLabel),
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .heightIn(min = 32.dp)
                    .background(xSpacedColors.modal)
                    .focusRequester(focusRequester)
                    .weight(1f)
                    // Request focus as soon as the field is laid out
                    .onGloballyPositioned { focusRequester.requestFocus() }
            )
            // Leave once the keyboard has been shown and is hidden again
            LaunchedEffect(imeBottom) {
                // The effect restarts whenever imeBottom changes. Example: imeBottom 0 on open
                // does nothing because the flag is false; 800 sets the flag; 0 again finds the
                // flag true and calls onNavigateBack. The flag is never cleared here, so a later
                // drop to zero triggers navigation again unless the caller resets it.
                if (imeBottom > 0) keyboardIsShowing.value = true
                else if (keyboardIsShowing.value) onNavigateBack()
            }
            // Send button. The extra 8dp of top padding, on top of the shared 20dp bottom padding,
            // sets it slightly apart from the field.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 20.dp)
                    .size(28.dp)
                    .minimumInteractiveComponentSize()
                    .clip(CircleShape)
                    .background(xSpacedColors.brand)
                    .clickable(onClick = onDone),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_barebones_arrow_up),
                    contentDescription = null,
                    tint = xSpacedColors.buttonLabelOnBrand,
                )
            }
        }
        // Reading the value here subscribes this composition to the caller's state, so the caption
        // recomposes on every tick the caller publishes.
        val remainingEditionTimeMs = remainingEditionTime.value
        if (remainingEditionTimeMs != null) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 20.dp)
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // A value of zero or less shows the warning-coloured soon-editable text in place
                // of the countdown.
                if (remainingEditionTimeMs > 0) {
                    // toMinutes truncates. For example, 119999 ms gives 1 minute, and 59999 ms
                    // gives 0 minutes, yet still takes this branch because the milliseconds are
                    // positive.
                    val remainingMinutes = remember(remainingEditionTimeMs) {
                        TimeUnit.MILLISECONDS.toMinutes(remainingEditionTimeMs)
                    }
                    // The Int count picks the plural form, and the Long is passed as the format
                    // argument.
                    Text(
                        text = pluralStringResource(
                            R.plurals.conversation_edit_remaining_time,
                            remainingMinutes.toInt(),
                            remainingMinutes,
                        ),
                        style = labelTextStyle(captionTextStyle(xSpacedTypography.footnote)),
                        color = xSpacedColors.buttonLabelOnBrand,
                    )
                } else {
                    Text(
                        text = stringResource(R.string.conversation_edit_soon_editable),
                        style = labelTextStyle(captionTextStyle(xSpacedTypography.footnote)),
                        color = xSpacedColors.warning,
                    )
                }
                // The weighted spacer on the left and this 16dp spacer push the caption to the
                // right edge with a margin.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

@Preview
@Composable
private fun ConversationMessageEditOverlayPreview() {
    // A null remaining time hides the caption. imeBottom 0 with the flag false means the keyboard
    // effect never navigates in the preview.
    val editionContent = remember { mutableStateOf(TextFieldValue("Hello, world!")) }
    val keyboardIsShowing = remember { mutableStateOf(false) }
    val remainingEditionTime = remember { mutableStateOf<Long?>(null) }
    ConversationMessageEditOverlay(
        editionContent = editionContent,
        imeBottom = 0,
        keyboardIsShowing = keyboardIsShowing,
        remainingEditionTime = remainingEditionTime,
        onNavigateBack = {},
        onDone = {},
        onDismiss = {},
    )
}
