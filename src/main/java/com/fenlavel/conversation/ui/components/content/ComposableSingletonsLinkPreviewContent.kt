/*
 * Supplies one composable lambda that renders LinkPreviewContent four times in a column on the
 * theme's surface background, each time with a thumbnail entity built by getThumbnailPreviewEntity
 * from a different pair of boolean flags, so the variants can be seen together.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsLinkPreviewContent {
    // Preview content: the four combinations of thumbnail flags, stacked in a column.
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        ) {
            // Every call passes an empty first string, false and null for most of the remaining
            // arguments, and a no-op callback, so only the thumbnail entity changes between calls.
            LinkPreviewContent(
                "",
                getThumbnailPreviewEntity(true, true),
                false,
                false,
                null,
                null,
                false,
                {}
            )
            LinkPreviewContent(
                "",
                getThumbnailPreviewEntity(false, true),
                false,
                false,
                null,
                null,
                false,
                {}
            )
            LinkPreviewContent(
                "",
                getThumbnailPreviewEntity(true, false),
                false,
                false,
                null,
                null,
                false,
                {}
            )
            // Unlike the three calls above, this one passes true in the fourth position.
            LinkPreviewContent(
                "",
                getThumbnailPreviewEntity(false, false),
                false,
                true,
                null,
                null,
                false,
                {}
            )
        }
    }
}
