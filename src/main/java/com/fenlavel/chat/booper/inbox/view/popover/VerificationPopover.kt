/*
 * Shows an outlined "Verify device" popover whose click handler is onTap, while both the dismiss
 * button in the icon slot and a close icon in the row call onCancel.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Composable
internal fun VerificationPopover(onTap: () -> Unit, onCancel: () -> Unit) {
  OutlinedBeeperPopover(
    onClick = onTap,
    iconContent = {
      BeeperPopoverDismissButton(onCancel)
    },
    content = {
      Row(
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = "Verify device",
          style = MaterialTheme.typography.titleMedium,
        )

        // The weighted spacer takes the row's leftover width, which pushes the close icon to the
        // far end after the title.
        Spacer(
          modifier = Modifier.weight(1f),
        )
        // The close icon is sized to 24 dp and has its own clickable modifier, so tapping it calls
        // onCancel.
        Icon(
          modifier = Modifier.size(24.dp).clickable(onClick = onCancel),
          imageVector = Icons.Default.Close,
          contentDescription = "Close",
        )
      }
    },
  )
}

@Preview(widthDp = 414)
@Composable
private fun PreviewVerificationPopover() {
  BooperTheme {
    // Nothing is placed in the Scaffold, so no popover appears in this preview.
    Scaffold { }
  }
}
