/*
 * Supplies the title and message text of a creating-chat dialog as composable lambdas, both
 * colored onSurface, with the title in titleMedium and the message in bodyMedium, while the first
 * lambda draws nothing.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val creatingChatDialogLambda1: @Composable () -> Unit = {}

val creatingChatTitlePreview: @Composable () -> Unit = {
    Text(
        text = "Creating chat",
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium,
    )
}

val creatingChatMessagePreview: @Composable () -> Unit = {
    Text(
        text = "Please wait while a new chat is being started...",
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium,
    )
}
