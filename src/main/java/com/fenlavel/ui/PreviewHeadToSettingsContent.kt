/*
 * Renders HeadToSettingsDialog inside BooperTheme with sample text and a no-op cancel, for the
 * Compose tooling preview.
 */
package com.fenlavel.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview
@Composable
private fun PreviewHeadToSettings() {
  BooperTheme(
      content = {
          HeadToSettingsDialog(
              explanation = "Notifications Explanation",
              onCancel = {}
          )
      }
  )
}
