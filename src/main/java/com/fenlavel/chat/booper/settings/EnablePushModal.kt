/*
 * Shows an informational dialog about push notifications, with a heading, a body and a single
 * acknowledgement button. It follows the same layout and dismissal pattern as the diagnostics
 * dialog: only the string resources differ. Both dismissal and the button route to onCancel, and
 * the caller controls visibility by choosing whether to keep composing it. The preview shows it in
 * the app theme with a no-op callback.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * The experimental opt-in is required by the content-slot AlertDialog overload used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnablePushModal(onCancel: () -> Unit) {
    // onDismissRequest fires on a back press or an outside tap but does not hide the dialog. The
    // caller must react to onCancel for the dialog to go away.
    AlertDialog(
        onDismissRequest = { onCancel() },
    ) {
        // This Column supplies the tertiary-container card with rounded corners, since the slot
        // overload provides no surface itself.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.tertiaryContainer, RoundedCornerShape(12.dp)),
        ) {
            Text(
                text = stringResource(R.string.settings_enable_push_modal_heading),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(start = 24.dp, top = 24.dp),
            )
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.settings_enable_push_modal_body),
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Styled as a borderless text-style action by making the container transparent and
                // the label primary-colored. The click reuses the same dismissal path as
                // onDismissRequest.
                Button(
                    onClick = { onCancel() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary,
                    ),
                ) {
                    Text(
                        text = stringResource(R.string.core_got_it),
                    )
                }
            }
            // This bottom spacer separates the button row from the card's lower rounded edge,
            // because the Row adds no padding.
            Spacer(Modifier.height(12.dp))
        }
    }
}

@Preview
@Composable
private fun PreviewEnablePushModal() {
    BooperTheme {
        EnablePushModal(onCancel = {})
    }
}
