/*
 * Renders a delete-account confirmation panel on a rounded, low-surface background: a title, a
 * summary naming the account, a single-line text field and an action row. The typed text lives in
 * remembered local state, and the Delete button is enabled only while that text equals accountName
 * exactly. The compact flag swaps both buttons for a progress indicator, so no callback can be
 * triggered from here while it is set. onDismiss and onConfirm are only invoked; the panel never
 * hides itself, so the caller decides what happens next.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import textstyle.emphasized

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountContent(
    accountName: String?,
    compact: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainerLow
    Column(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        Text(
            text = stringResource(R.string.action_delete_account),
            modifier = Modifier.padding(top = 24.dp),
            style = emphasized(
                MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
            )
        )
        // A null accountName is formatted as an empty string here, so the summary still renders.
        // The Delete button, however, stays disabled in that case.
        Text(
            text = stringResource(R.string.dialog_delete_account_summary, accountName ?: ""),
            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
        )
        // The field starts empty and is not prefilled, so Delete begins disabled. The text
        // survives recomposition but resets if this content leaves the composition.
        var text by remember { mutableStateOf("") }
        // The Email keyboard type and Done action only shape the soft keyboard; no action handler
        // is set, so pressing Done does not confirm. The decoration box receives the same text
        // value so that the outlined chrome reflects whether the field is empty.
        BasicTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.size(256.dp, 325.dp),
            enabled = true,
            textStyle = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurfaceVariant),
            decorationBox = { innerTextField ->
                OutlinedTextFieldDefaults.DecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = remember { MutableInteractionSource() }
                )
            }
        )
        // The compact row centres its single indicator. The full row right-aligns Cancel and
        // Delete.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (compact) Arrangement.Center else Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The compact state replaces the buttons rather than disabling them, which leaves the
            // user no way to cancel or confirm from this panel.
            if (compact) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .height(30.dp),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else {
                // A transparent container with primary-coloured content makes Cancel read as a
                // text button beside the filled Delete button.
                Button(
                    onClick = { onDismiss() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text(text = stringResource(R.string.action_cancel))
                }
                val deleteColors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer,
                    contentColor = MaterialTheme.colorScheme.onErrorContainer
                )
                // The comparison is exact, case-sensitive and untrimmed: for the name "Work",
                // typing "work" or "Work " keeps Delete disabled. The null and blank checks stop
                // an empty field from matching an empty name.
                val actionEnabled = accountName != null
                    && accountName.isNotBlank()
                    && text == accountName
                Button(
                    onClick = { onConfirm() },
                    enabled = actionEnabled,
                    colors = deleteColors
                ) {
                    Text(text = stringResource(R.string.action_delete))
                }
            }
        }
        // This spacer adds to the column's 18dp spacing, leaving 30dp of background below the
        // action row.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
