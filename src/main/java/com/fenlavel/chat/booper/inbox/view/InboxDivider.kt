/*
 * Draws a full-width horizontal divider in the theme's surfaceVariant color, applying the caller's
 * modifier before fillMaxWidth.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Divider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surfaceVariant,
    )
}
