/*
 * Shows the overlay in the Compose design-time preview inside a Box, which supplies the BoxScope
 * receiver it needs, using a Sending state with its default constructor values.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadState

@Preview(showBackground = false)
@Composable
private fun PreviewUploadProgressOverlay() {
    Box {
        UploadProgressOverlay(state = UploadState.Sending())
    }
}
