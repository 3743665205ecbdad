/*
 * Shows an outlined popover about SMS, built from an Android icon plus a title and body read from
 * string resources, with the caller's onTap passed as its click handler; the preview draws it
 * inside the app theme.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.android.R
import com.fenlavel.theme.beepertheme.beeperThemeContent

@Composable
internal fun AndroidSMSPopover(onTap: () -> Unit) {
  OutlinedBeeperPopover(
    onClick = onTap,
    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    content = {
      popoverContentText(
        icon = { Icon(Icons.Filled.Android, contentDescription = null) },
        title = stringResource(R.string.popover_sms_title),
        message = stringResource(R.string.popover_sms_body),
      )
    },
  )
}

@Preview(widthDp = 414)
@Composable
private fun AndroidSMSPopoverPreview() =
  beeperThemeContent {
    Scaffold {
      // The empty trailing lambda is onTap, so a tap in the preview does nothing.
      AndroidSMSPopover {}
    }
  }
