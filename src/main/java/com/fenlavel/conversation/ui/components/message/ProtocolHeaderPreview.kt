/*
 * Preview of the protocol header for a sample message group, wrapped in the app theme so its
 * colors and text styles resolve.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.theme.beepertheme.beeperThemeContent

@Composable
@Preview
fun ProtocolHeaderPreview() {
  beeperThemeContent {
    ProtocolHeader(
      protocol = "WhatsApp",
      messageGroup = sampleMessageGroup(),
    )
  }
}
