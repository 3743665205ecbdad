/*
 * Provides a bottom-sheet confirmation dialog and a rename dialog built on it. RenameDialog
 * supplies localized save and cancel labels and a text field as the content, and
 * ConfirmationDialog lays that content above a right-aligned row of two ActionChip buttons.
 * Visibility is driven only by the caller's show flag; the sheet reports dismissal through a
 * callback and does not change that flag itself.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

/**
 * A text button tinted with onSurface instead of the default color; when enabled is false it is
 * disabled and does not call onClick.
 */
@Composable
internal fun ActionChip(
    onClick: () -> Unit,
    text: String,
    enabled: Boolean
) {
    TextButton(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface),
        content = { Text(text = text) }
    )
}

// Bottom sheet showing the given content above a row of cancel / confirm buttons.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationDialog(
    show: Boolean,
    modifier: Modifier = Modifier,
    positiveText: String,
    onPositiveButtonClick: () -> Unit,
    positiveEnabled: Boolean,
    negativeText: String,
    onNegativeButtonClick: () -> Unit,
    isEnabled: Boolean = true,
    onDismiss: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 4.dp),
    content: @Composable () -> Unit
) {
    // Remembered outside the show check, so the same sheet state object is kept while the dialog
    // is hidden and reopened.
    val sheetState = rememberModalBottomSheetState()
    if (show) {
        // With no onDismiss, swipes and outside taps call a remembered no-op, so nothing changes
        // until the caller sets show to false.
        val actualOnDismiss = onDismiss ?: remember { {} }
        ModalBottomSheet(
            onDismissRequest = actualOnDismiss,
            modifier = modifier,
            sheetState = sheetState
        ) {
            // The default padding is 24dp on the top and sides but only 4dp at the bottom, which
            // keeps the button row close to the sheet edge.
            Column(modifier = Modifier.padding(contentPadding)) {
                content()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel follows isEnabled. Confirm follows both isEnabled and positiveEnabled.
                    ActionChip(onClick = onNegativeButtonClick, text = negativeText, enabled = isEnabled)
                    ActionChip(onClick = onPositiveButtonClick, text = positiveText, enabled = isEnabled && positiveEnabled)
                }
            }
        }
    }
}

@Composable
fun RenameDialog(
    show: Boolean,
    value: TextFieldValue,
    modifier: Modifier = Modifier,
    onTextChange: (TextFieldValue) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDone: (() -> Unit)? = null,
    label: String?,
    placeholder: String?,
    enabled: Boolean = true,
    requestFocus: Boolean = show,
    confirmEnabled: Boolean = true,
    colors: TextFieldColors = TextFieldDefaults.colors()
) {
    // Remembered once and attached to the text field below; the focus effect must use the same
    // instance the field was given.
    val focusRequester = remember { FocusRequester() }
    val okText = stringResource(id = R.string.action_save)
    val cancelText = stringResource(id = R.string.action_cancel)
    // Dismissing the sheet is routed to onCancel, the same as pressing cancel; isEnabled keeps its
    // default, so the cancel button is always enabled here.
    ConfirmationDialog(
        show = show,
        modifier = modifier,
        positiveText = okText,
        onPositiveButtonClick = onConfirm,
        positiveEnabled = confirmEnabled,
        negativeText = cancelText,
        onNegativeButtonClick = onCancel,
        onDismiss = onCancel,
    ) {
        // Edits flow out through onTextChange and come back in as value; the keyboard's done
        // action calls onDone when one is given and is otherwise ignored.
        TextField(
            value = value,
            onValueChange = onTextChange,
            enabled = enabled,
            label = {
                label?.let { Text(it) }
            },
            placeholder = {
                placeholder?.let { Text(it) }
            },
            colors = colors,
            keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
            modifier = Modifier.focusRequester(focusRequester)
        )
        // requestFocus defaults to show. Because this effect sits inside the sheet content, it
        // leaves composition when the sheet hides and runs again, requesting focus anew, each time
        // the sheet is shown.
        if (requestFocus) {
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}
