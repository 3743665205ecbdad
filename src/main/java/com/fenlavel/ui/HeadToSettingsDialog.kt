/*
 * Shows an explanation with two buttons: Cancel, and Settings, which opens the system app-details
 * settings page. Both buttons and any outside dismissal call onCancel. The caller decides whether
 * the dialog is shown, so it must stop composing the dialog there. Settings then launches its
 * intent through AppUtils.
 */
package com.fenlavel.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlavel.util.AppUtils

/**
 * Material3 marks the content-slot AlertDialog overload as experimental, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HeadToSettingsDialog(explanation: String, onCancel: () -> Unit) {
    // Read during composition so the click lambda, which runs outside composition, still has a
    // context for the intent.
    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = { onCancel() }
    ) {
        // This overload draws no container of its own, so the Column supplies the surface colour
        // and 12dp corners.
        Column(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            Spacer(Modifier.height(18.dp))
            Text(
                explanation,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)
            )
            // fillMaxWidth has already fixed the width, so size(50.dp) only makes the strip 50dp
            // tall.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(50.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(
                    onClick = { onCancel() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text("Cancel")
                }
                // onCancel runs first so the dialog goes away. setFlags replaces the flags before
                // addFlags ORs in NEW_TASK, so swapping those two calls would drop NO_HISTORY.
                // NEW_TASK lets a non-activity context start the page, and NO_HISTORY keeps the
                // page out of the back stack.
                Button(
                    onClick = {
                        onCancel()
                        // Opens this app's page in the system settings
                        val notificationIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        notificationIntent.setData(Uri.fromParts("package", "com.fenlavel.android", null))
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AppUtils.launchApp(context, notificationIntent, "Android Settings")
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text("Settings")
                }
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}
