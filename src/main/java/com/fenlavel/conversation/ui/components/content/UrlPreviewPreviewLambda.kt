/*
 * Shows a design-time preview of an incoming link preview with an image, rendered once in light
 * mode and once in dark mode.
 */
package com.fenlavel.conversation.ui.components.content

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fenlavel.theme.beepertheme.BeeperTheme

@Preview(name = "light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun UrlPreviewPreview() {
    // Change these to see the other variants. With an image, the sample thumbnail uses an
    // android.resource path, which UrlPreviewContent loads directly without a view model.
    val hasImage = true
    val isOutgoing = false
    BeeperTheme {
        Column {
            // No maxWidth is passed, so the offset stays 0.
            UrlPreviewContent(
                messageId = "messageId",
                modifier = Modifier
                    .width(width = ThumbnailWidth),
                linkPreview = getThumbnailPreviewEntity(
                    outgoing = isOutgoing,
                    hasImage = hasImage
                ),
                outgoing = isOutgoing,
                isUrlOnlyMessage = true,
                onLongClick = {}
            )
        }
    }
}
