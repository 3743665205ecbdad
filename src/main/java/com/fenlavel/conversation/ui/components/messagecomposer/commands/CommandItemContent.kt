/*
 * Draws one custom emoji suggestion row: a tinted square tile holding an image loaded
 * asynchronously, then the emoji's label and an optional description. The image is fetched from
 * avatarUrl through the supplied ImageLoader. The tile and the text column are emitted one after
 * another, tile first.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import modifiers.clipTo
import shapes.ItemShape

private class CommandItemContent(
    private val avatarUrl: String,
    private val imageLoader: ImageLoader,
    private val label: String,
    private val description: String?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Padding comes before clip, background and size, so it adds space outside the 46dp tinted
        // tile. The footprint is 56dp wide (46 + 10) and 48dp tall (46 + 2).
        Box(
            modifier =
                Modifier
                    .padding(end = 10.dp, bottom = 2.dp)
                    .clipTo(ItemShape)
                    .background(
                        MaterialTheme.colorScheme.surfaceContainerHigh,
                    )
                    .size(46.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The loading and error slots are empty, so only the tile's background shows until the
            // image arrives, or if loading fails.
            SubcomposeAsyncImage(
                model = avatarUrl,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.size(32.dp),
                loading = { },
                error = { },
            )
        }
        Column {
            // The label is wrapped in colons, so "smile" shows as ":smile:".
            Text(
                text = ":$label:",
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium,
            )
            // A null, empty or whitespace-only description leaves the row with only the label
            // line.
            if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
