package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.iconpicker.IconTarget
import com.fenlavel.chat.booper.settings.components.ListItemDimens

/**
 * One cell of the app icon picker's grid: the target's preview, outlined in the primary colour
 * while it is the selection and in the outline colour while it is the icon in use; a tap calls
 * [onClick]. Its description is the alias's name.
 */
@Composable
fun AppIconPickerItem(target: IconTarget, selected: Boolean, onClick: () -> Unit) {
  val bitmap = remember(target.preview) { target.preview.toBitmap().asImageBitmap() }
  val color = when {
    selected -> MaterialTheme.colorScheme.primary
    target.enabled -> MaterialTheme.colorScheme.outline
    else -> Color.Transparent
  }
  Image(
    bitmap = bitmap,
    contentDescription = target.alias.substringAfterLast('.'),
    modifier = Modifier
      .size(ListItemDimens.ContainerHeight)
      .border(BorderStroke(2.dp, color), RoundedCornerShape(16.dp))
      .clickable(onClick = onClick)
      .padding(8.dp),
  )
}
