/*
 * Shows a scrollable reference list of every label icon in IconNames.iconNames, inside a
 * TitledSettingsSurface whose back action is the caller's callback. Each map entry becomes one
 * row. The row holds the icon drawn by SwipeActionIcons at 28dp, then its display text, then the
 * raw icon key beneath in a smaller, muted style.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.ui.components.SwipeActionIcons
import app.palette.IconNames

@Composable
fun LabelIconsScreen(
  onBackPressed: () -> Unit,
) {
  val map = IconNames.iconNames
  TitledSettingsSurface(
    title = "Label Icons",
    onBackPressed = onBackPressed
  ) {
    LazyColumn {
      // toList turns the map into key/value pairs in the map's iteration order. Each pair is
      // destructured as the icon key and its display text.
      items(map.toList()) { (icon, text) ->
        Row(
          modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The same 28dp value is given both as the size argument and as the modifier size.
          SwipeActionIcons(
            icon,
            text,
            size = 28.dp,
            modifier = Modifier.size(28.dp),
            tint = MaterialTheme.colorScheme.onSurface,
          )
          Column {
            Text(
              text,
              color = MaterialTheme.colorScheme.onSurface,
              style = MaterialTheme.typography.bodyLarge,
            )
            // Shows the key itself in bodySmall with onSurfaceVariant, so it reads as secondary to
            // the name above it.
            Text(
              icon,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.bodySmall,
            )
          }
        }
      }
    }
  }
}
