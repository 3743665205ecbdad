package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.theme.beepertheme.beeperThemeContent

/**
 * No dismiss control is passed here, so onTap is the only callback this popover exposes.
 */
@Composable
internal fun AndroidSMSPopover(onTap: () -> Unit) {
  outlinedPopover(
    onTap = onTap,
    colorScheme = MaterialTheme.colorScheme.i,
    content = {
      popoverContentText(
        icon = { androidIcon() },
        title = stringResource(Res.string.android_sms_title),
        message = stringResource(Res.string.android_sms_message),
      )
    },
  )
}

@Preview(widthDp = 414)
@Composable
private fun AndroidSMSPopoverPreview() =
  beeperThemeContent {
    // The no-op onTap lets the preview render the popover on its own.
    Scaffold {
      AndroidSMSPopover {}
    }
  }
