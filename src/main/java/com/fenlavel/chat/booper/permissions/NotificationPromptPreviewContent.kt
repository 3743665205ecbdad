/*
 * Shows NotificationPrompt inside BeeperTheme with a no-op callback, for previewing its layout.
 */
package com.fenlavel.chat.booper.permissions

import androidx.compose.runtime.Composable

import com.fenlavel.theme.beepertheme.BeeperTheme

@Composable
fun NotificationPromptPreview() {
    BeeperTheme {
        NotificationPrompt(acceptPrompt = {})
    }
}
