/*
 * Shows a card announcing a nightly update: tapping it passes the update to onTap, and the close
 * icon calls onCancel instead.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlavel.updates.NightliesUpdateManager

@Composable
fun NightlyUpdatePrompt(
  update: NightliesUpdateManager.UpdateState,
  onTap: (NightliesUpdateManager.UpdateState) -> Unit,
  onCancel: () -> Unit,
) {
  // Rebuilt only when onTap or update changes, so PopoverCard gets the same click lambda across
  // recompositions.
  val onNightlyUpdateTapped = remember(onTap, update) {
    {
      onTap(update)
    }
  }
  PopoverCard(
    onClick = onNightlyUpdateTapped,
    icon = {
      IconButton(onClick = onCancel) {
        Icon(Icons.Default.Close, contentDescription = null)
      }
    },
    content = {
      Text("A new nightly update is available")
    },
  )
}
