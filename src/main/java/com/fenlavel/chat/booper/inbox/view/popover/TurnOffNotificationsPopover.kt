/*
 * Prompts the user, in a filled popover, to turn off double notifications, passing onTap as the
 * popover's click handler and onCancel to a separate dismiss button.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Composable
internal fun TurnOffNotificationsPopover(onTap: () -> Unit, onCancel: () -> Unit) {
  FilledBeeperPopover(
    onClick = onTap,
    content = {
      Text(
        text = stringResource(R.string.popover_prompt_turn_off_double_notifications),
      )
    },
    iconContent = {
      BeeperPopoverDismissButton(onCancel)
    },
  )
}

@Preview(widthDp = 414)
@Composable
private fun PreviewTurnOffNotificationsPopover() {
  BooperTheme {
    // The Scaffold is left empty, so the preview shows no popover.
    Scaffold { }
  }
}
