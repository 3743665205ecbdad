/*
 * Draws a circular floating action button in the theme's primary colours and passes each tap to
 * onClick.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContextMenuButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier is applied as given, so it alone sets size and placement.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    ) {
    }
}
