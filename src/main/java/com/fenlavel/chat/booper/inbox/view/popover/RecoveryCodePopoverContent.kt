/*
 * Draws the body of a recovery-code popover inside a caller's column. It has two modes: a success
 * screen with a single done button, and a prompt screen with either a spinner or two choice
 * buttons. Which mode appears depends only on the showSuccess and showSpinner flags. Button taps
 * go straight out to the onRetry, onConfirm and onDone callbacks, so the caller owns all state
 * changes.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
internal fun ColumnScope.RecoveryCodePopoverContent(
    showSuccess: Boolean,
    showSpinner: Boolean,
    onRetry: () -> Unit,
    onConfirm: () -> Unit,
    onDone: () -> Unit,
) {
    // showSuccess takes priority over everything else: when it is true, showSpinner is ignored and
    // neither onRetry nor onConfirm can be reached.
    if (showSuccess) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a null contentDescription, accessibility services skip the icon, and the title
            // text below carries the meaning.
            Icon(
                Icons.Outlined.Key,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = stringResource(R.string.popover_recovery_code_success_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            // This spacer sits between two 12.dp arrangement gaps, so the title and body end up 12
            // + 8 + 12 = 32.dp apart instead of 12.dp.
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.popover_recovery_code_success_body),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            )
            // heightIn sets only a minimum, so the button can grow taller than 56.dp if its label
            // wraps.
            Button(
                onClick = onDone,
                modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            ) {
                Text(stringResource(R.string.popover_recovery_code_success_action))
            }
        }
    } else {
        // Unlike the success column, this column sets no horizontal alignment. Each child fills
        // the width and centres its own text, and the spinner centres itself through align.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.popover_recovery_code_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(
                text = stringResource(R.string.popover_recovery_code_body),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            )
            // The spinner replaces both buttons, so neither onRetry nor onConfirm can fire while
            // it is showing.
            if (showSpinner) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp).align(Alignment.CenterHorizontally),
                    strokeWidth = 2.dp,
                )
            } else {
                // This button, labelled with the ready string, calls onRetry; the nevermind button
                // below calls onConfirm.
                Button(
                    onClick = onRetry,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                ) {
                    Text(stringResource(R.string.popover_recovery_code_ready))
                }
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFEBEBEB),
                        contentColor = MaterialTheme.colorScheme.primary,
                    ),
                ) {
                    Text(stringResource(R.string.popover_recovery_code_nevermind))
                }
            }
        }
    }
}
