package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * The text is shown exactly as given and this popover takes no callbacks, so callers must pass an
 * already localized string.
 */
@Composable
internal fun SyncWarningPopover(content: String) {
  outlinedPopover(
    onTap = {}, // tapping the warning does nothing
    colorScheme = MaterialTheme.colorScheme.a,
    content = {
      Text(
        text = content,
        style = MaterialTheme.typography.j,
      )
    },
    icon = { syncIcon() },
  )
}

@Preview(widthDp = 414)
@Composable
private fun PreviewSyncWarningPopover() {
  BooperTheme {
    Scaffold { }
  }
}
