/*
 * Shows caller-supplied warning text in an outlined popover beside a sync icon, as body text in
 * the theme's primary colour.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Composable
internal fun SyncWarningPopover(content: String) {
  OutlinedBeeperPopover(
    onClick = {}, // tapping the warning does nothing
    contentColor = MaterialTheme.colorScheme.primary,
    content = {
      Text(
        text = content,
        style = MaterialTheme.typography.bodyLarge,
      )
    },
    iconContent = { Icon(Icons.Default.Sync, contentDescription = null) },
  )
}

@Preview(widthDp = 414)
@Composable
private fun PreviewSyncWarningPopover() {
  BooperTheme {
    // The Scaffold is empty, so this preview draws no popover.
    Scaffold { }
  }
}
