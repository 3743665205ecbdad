package com.fenlavel.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import theme.DialogBackdropColor
import theme.bgSecondaryDefault

/**
 * Informational only. OK, back press and outside taps all call onDismiss, and no other action is
 * offered.
 */
@Composable
fun PinnedLimitDialog(
    onDismiss: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(color = DialogBackdropColor),
    ) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onDismiss) { Text(text = "OK") } },
            title = {
                Text("Pin limit reached")
            },
            text = {
                Text(
                    "Maximum 9 pinned chats allowed",
                    fontSize = 14.sp,
                )
            },
            shape = RoundedCornerShape(18.dp),
            containerColor = bgSecondaryDefault(),
            properties = DialogProperties(),
        )
    }
}
