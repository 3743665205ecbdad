package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

/**
 * Entering a code sent by email to [email]: the title and description, the code field (its error
 * under it), submit, resend and help. Input and submit wait while [canSubmit] is false.
 */
@Composable
fun EmailCodeEntryScreen(
    email: String,
    code: String,
    errorMessage: String?,
    canSubmit: Boolean,
    onCodeChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onResend: () -> Unit,
    onHelp: () -> Unit,
    title: String,
    description: String,
    submitLabel: String,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        Text(description, style = MaterialTheme.typography.bodyMedium)
        OutlinedTextField(
            value = code,
            onValueChange = onCodeChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = canSubmit,
            label = { Text(email) },
            supportingText = errorMessage?.let { message -> { Text(message) } },
            isError = errorMessage != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { if (canSubmit) onSubmit() }),
            singleLine = true,
        )
        Button(onClick = onSubmit, enabled = canSubmit, modifier = Modifier.fillMaxWidth()) {
            Text(submitLabel)
        }
        TextButton(onClick = onResend, enabled = canSubmit) {
            Text(stringResource(R.string.resend_code))
        }
        TextButton(onClick = onHelp) {
            Text(stringResource(R.string.settings_help_button_title))
        }
    }
}
