/*
 * Shows a modal alert saying the registration code is invalid or expired, with one sign-in button.
 * The dialog never closes itself: back press and taps outside call onDismiss, and the button calls
 * onSignInClicked, so the caller must stop composing it to hide it.
 */
package com.fenlavel.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import androidx.compose.material3.AlertDialogDefaults
import theme.DialogBackdropColor

/**
 * Renders the dialog with no-op callbacks, so nothing can close it or react to its button.
 */
@Composable
internal fun RefreshIMessageRegistrationCodeDialogPrev() {
    RefreshIMessageRegistrationCodeDialog({}, {})
}

@Composable
fun RefreshIMessageRegistrationCodeDialog(
    onDismiss: () -> Unit,
    onSignInClicked: () -> Unit
) {

    // Full-screen box paints DialogBackdropColor behind the dialog, so the screen under it is tinted
    // whatever the dialog window itself draws.
    Box(
        modifier = Modifier.fillMaxSize().background(DialogBackdropColor)
    ) {
        // Only a confirm button is supplied, so no dismiss button is drawn; widthIn sets a 312.dp
        // minimum width with no maximum.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                FilledTonalButton(onClick = onSignInClicked) { Text("Sign In") }
            },
            modifier = Modifier.widthIn(min = 312.dp),
            title = { Text("Code invalid") },
            text = { Text("Your registration code is invalid or has expired.") },
            shape = RoundedCornerShape(18.dp),
            containerColor = AlertDialogDefaults.containerColor,
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
        )
    }

}
