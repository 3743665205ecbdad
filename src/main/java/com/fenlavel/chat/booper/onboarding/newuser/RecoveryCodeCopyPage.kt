package com.fenlavel.chat.booper.onboarding.newuser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

/** The recovery code in groups of four characters, as it is shown to be written down. */
internal fun formattedRecoveryCode(code: String): String =
    code.filterNot { it.isWhitespace() }.chunked(4).joinToString(" ")

/** The recovery code's groups one after another, as a screen reader reads them. */
internal fun recoveryCodeWords(code: String): String =
    code.filterNot { it.isWhitespace() }.chunked(4).joinToString(", ")

/**
 * The manual way of saving the recovery code: the code to write down or copy; Next (enabled once
 * the code was copied) goes on to typing it back, back returns to the choice of saving method.
 */
@Composable
fun RecoveryCodeCopyPage(
    savingMethod: SavingMethod.Manual,
    recoveryCode: String,
    formattedCode: String,
    codeWords: String,
    onNextClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    var copied by remember(recoveryCode) { mutableStateOf(savingMethod.verified) }
    BackHandler(onBack = onBackPressed)
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.onboarding_copy_recovery_code_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.onboarding_copy_recovery_code_manual_subtext), style = MaterialTheme.typography.bodyMedium)
        Text(
            text = formattedCode,
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = codeWords },
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(stringResource(R.string.onboarding_recovery_key_lose_warning), style = MaterialTheme.typography.bodySmall)
        OutlinedButton(
            onClick = {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.onboarding_copy_recovery_code_clip_label), recoveryCode))
                copied = true
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.onboarding_copy_recovery_code_button))
        }
        Button(onClick = onNextClicked, enabled = copied, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_copy_recovery_code_next_button))
        }
    }
}
