package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// GroupInfo.kt's PersonRow, moved here unchanged: the built PersonRowContent.kt declares the same
// PersonRow (icon, text, onClick), which GroupInfo.kt calls. This file stays out of the build.

@Composable
internal fun PersonRow(
    content: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    onClick: () -> Unit
): Unit {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
        Spacer(Modifier.width(12.dp))
        trailing()
    }
}
