package com.fenlavel.conversation.ui.components.content

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The message text's style: the theme's body text, and for large text (a message of emoji only)
 * the 41sp size the view renderer (MessageTextUpdater) gives it.
 */
@Composable
fun textContentStyle(largeText: Boolean): TextStyle {
    val body = MaterialTheme.typography.bodyLarge
    return if (largeText) body.copy(fontSize = 41.sp, lineHeight = 48.sp) else body
}
