package com.fenlavel.compose.listitems

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlavel.model.MessageSendStatus

// Small status icon, tinted with the error color when sending failed.
internal fun mssIndicatorIcon(
  icon: Int,
  mss: MessageSendStatus,
): @Composable (String) -> Unit = {
  Image(
    painter = painterResource(id = icon),
    contentDescription = null,
    modifier = Modifier.size(12.dp),
    colorFilter = ColorFilter.tint(
      color = if (mss is MessageSendStatus.ErrorStatus) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
    )
  )
}
