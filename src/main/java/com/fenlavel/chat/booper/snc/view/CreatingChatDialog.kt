/*
 * Shows a modal progress dialog with a spinner and label while a chat is being created. It has no
 * buttons and no arguments, so the caller hides it by leaving it out of composition.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CreatingChatDialog() {
    // The empty dismiss handler makes back presses and outside taps do nothing.
    AlertDialog(onDismissRequest = {}, title = {
        Text("Creating Chat")
    }, text = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            CircularProgressIndicator()
            Spacer(modifier = Modifier.width(8.dp))
            Text("Creating Chat...")
        }
    }, confirmButton = {})
}
