/*
 * Draws a Material 3 Divider in the theme's outlineVariant color, adding a 1 dp height after
 * whatever modifier the caller passes.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InboxSectionDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier
            .height(1.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
}
