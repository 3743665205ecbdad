package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * onTap and onCancel are wired to separate controls: the popover body and the dismiss button.
 */
@Composable
internal fun TurnOffNotificationsPopover(onTap: () -> Unit, onCancel: () -> Unit) {
  filledPopover(
    onTap = onTap,
    title = {
      popoverContentText(
        title = stringResource(Res.string.turn_off_notifications),
        message = stringResource(Res.string.turn_off_message),
      )
    },
    dismissButton = {
      dismissButton(onCancel)
    },
  )
}

@Preview(widthDp = 414)
@Composable
private fun PreviewTurnOffNotificationsPopover() {
  BooperTheme {
    Scaffold { }
  }
}
