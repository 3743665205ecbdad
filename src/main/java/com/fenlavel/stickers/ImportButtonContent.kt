/*
 * Renders a button's row content that switches between an idle label and a busy state. While
 * importing, the caller's label is replaced by three things: an 18dp spinner in the theme's
 * onPrimary colour, an 8dp gap and a fixed string resource. Otherwise the label is shown alone.
 */
package com.fenlavel.stickers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
internal fun RowScope.ImportButtonContent(
  importing: Boolean,
  label: String,
) {
  if (importing) {
    CircularProgressIndicator(
      modifier = Modifier.size(18.dp),
      color = MaterialTheme.colorScheme.onPrimary,
      strokeWidth = 2.dp,
    )
    Spacer(Modifier.width(8.dp))
    Text(text = stringResource(R.string.image_pack_import_importing))
  } else {
    Text(text = label)
  }
}
