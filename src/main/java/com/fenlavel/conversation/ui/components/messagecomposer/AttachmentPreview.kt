/*
 * Renders a removable link preview as a rounded card. The card holds an optional cropped
 * thumbnail, loaded asynchronously through the given image loader, and up to three lines of text.
 * The text is the title, or the description when the title is null, and there is no text when both
 * are null. The background switches between two colors with the system dark-mode setting, and a
 * small close button on the corner hands the same preview back to onRemoved.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import typography.adjusted

/**
 * Preview of a [LinkPreviewEntity] with a button to remove it.
 *
 * @param linkPreview [LinkPreviewEntity] model.
 * @param onRemoved callback of [attachment] removal.
 * @param maxWidth max width of the preview.
 * @param loader custom [ImageLoader]. Default is injected with the "media" qualifier.
 */
@Composable
fun AttachmentPreview(
    linkPreview: LinkPreviewEntity,
    onRemoved: (attachment: LinkPreviewEntity) -> Unit,
    maxWidth: Float,
    loader: ImageLoader = koinInject(qualifier = named("media")),
) {
    // The Box lets the close button overlap the card, and the Row is placed first so the button is
    // drawn on top of it.
    Box {
        // run exposes localThumbnailPath, title and description of the preview without
        // qualification inside the card.
        linkPreview.run {
            // maxWidth is reduced by 32 and read as dp, so a maxWidth of 300 allows at most
            // 268.dp. Height is held to 74.dp, which bounds both the thumbnail and the three text
            // lines.
            Row(
                modifier = Modifier
                    .widthIn(max = (maxWidth - 32).dp)
                    .heightIn(max = 74.dp)
                    .background(
                        color = if (isSystemInDarkTheme()) DarkBackgroundColor
                        else LightBackgroundColor,
                        shape = RoundedCornerShape(10.dp),
                    )
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // With a null thumbnail path no image slot is composed, so the text starts right
                // after the 8.dp padding.
                localThumbnailPath?.let { thumbnail ->
                    SubcomposeAsyncImage(
                        model = thumbnail,
                        contentDescription = null,
                        imageLoader = loader,
                        contentScale = ContentScale.Crop,
                    ) {
                        // Draws whatever painter the loader currently holds for this model inside
                        // the subcomposed slot.
                        SubcomposeAsyncImageContent()
                    }
                }
                (title ?: description)?.let { title ->
                    Text(
                        modifier = Modifier.padding(
                            end = 9.dp,
                        ),
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.titleSmall.adjusted(),
                    )
                }
            }
        }
        // The 24.dp button is aligned to the Box's top end, then shifted 5.dp right and 8.dp up so
        // it straddles the card corner. A click passes the unchanged linkPreview to onRemoved.
        IconButton(
            onClick = { onRemoved.invoke(linkPreview) },
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd)
                .offset(x = 5.dp, y = (-8).dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.White,
                contentColor = Color(0xFF4E4E57),
            ),
        ) {
            // A null content description marks the close icon as decorative for accessibility
            // services.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
            )
        }
    }
}
