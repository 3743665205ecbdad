package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A popover's text: its icon beside the title, then the message 8.dp below the title. */
@Composable
internal fun popoverContentText(icon: @Composable () -> Unit, title: String, message: String) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    icon()
    Spacer(Modifier.width(12.dp))
    Column {
      Text(text = title, style = MaterialTheme.typography.bodyLarge)
      Spacer(Modifier.height(8.dp))
      Text(text = message, style = MaterialTheme.typography.bodyLarge)
    }
  }
}
