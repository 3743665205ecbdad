/*
 * Draws the text action in the gallery's selection top bar. It shows Cancel while selecting and
 * Select otherwise, and the same click callback runs in both cases.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
internal fun RowScope.SelectionTopBar(
  isSelecting: Boolean,
  onClick: () -> Unit,
) {
  // Because clickable comes before padding, the 16 dp side padding is part of the touch area. The
  // text box itself is then limited to 24 dp.
  val iconModifier = Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp).size(24.dp)
  Text(
      text = stringResource(if (isSelecting) R.string.action_cancel else R.string.action_select),
      modifier = iconModifier,
      color = MaterialTheme.colorScheme.onSurface,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleLarge,
  )
}
