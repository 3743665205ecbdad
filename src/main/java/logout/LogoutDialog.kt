package logout

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/**
 * Asks before signing out during onboarding and verification: "Sign out of <email>?" with sign-out
 * and cancel actions.
 */
@Composable
fun LogoutDialog(
    email: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.sign_out)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        },
        text = {
            Text(
                stringResource(R.string.onboarding_logout_dialog_message, email),
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    )
}
