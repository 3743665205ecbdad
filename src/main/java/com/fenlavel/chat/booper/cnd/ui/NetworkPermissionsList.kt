/*
 * Shows each permission string as a check-circle icon followed by its text, all inside a single
 * row, so several entries sit side by side rather than stacked.
 */
package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

@Composable
fun NetworkPermissionsList(permissions: ImmutableList<String>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Each entry emits an icon, a spacer and a text in turn; an empty list draws an empty row.
        permissions.forEach { permission ->
            Icon(
                imageVector = Icons.Outlined.CheckCircle,
                contentDescription = "",
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )

            // Size sets both dimensions, but inside a Row only the 16dp width matters as the gap
            // between icon and label.
            Spacer(modifier = Modifier.size(16.dp))

            Text(
                text = permission,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
