/*
 * Renders a link preview card for the message composer, with an optional thumbnail, a title or
 * description, and a small remove button overlapping its top-right corner. The thumbnail is loaded
 * through a Coil ImageLoader that Koin injects by default. The card does not track which preview
 * is attached. The caller supplies the preview and decides what removing it means.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.fenlavel.database.persistent.messages.LinkPreview
import com.fenlavel.theme.beepertheme.BeeperTheme
import logging.Log
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import textstyle.adjustTextStyle

/**
 * Shows two cards in one row: one with an image URL at a narrow width, and one text-only at a
 * wider width, so both layouts can be compared.
 */
@Preview
@Composable
fun UrlPreviewPreview() {
  BeeperTheme {
    Row(modifier = Modifier.fillMaxWidth()) {
      ComposerLinkPreview(
        linkPreview =
          LinkPreview(
            matchedUrl = "https://links.example",
            imageUrl = "https://cdn.example/preview.png",
            title = "Sample Link",
            description = "Tap here for details",
          ),
        onRemoved = {},
        maxWidth = 100f,
      )

      ComposerLinkPreview(
        linkPreview =
          LinkPreview(
            matchedUrl = "https://links.example",
            title = "Sample Link",
            description = "Tap here for details",
          ),
        onRemoved = {},
        maxWidth = 500f,

        )
    }
  }
}

/**
 * maxWidth is a plain Float read as dp, and the card is capped 32dp below it, so 100f gives at
 * most 68dp. The default imageLoader is the one registered under the "media" qualifier.
 */
@Composable
fun ComposerLinkPreview(
  linkPreview: LinkPreview,
  onRemoved: (LinkPreview) -> Unit,
  maxWidth: Float,
  imageLoader: ImageLoader = koinInject(named("media"))
) {
  // The Box lets the remove button align to the card's top-end corner and draw on top of the row.
  Box {
    Row(
      modifier = Modifier
        .widthIn(max = maxWidth.dp - 32.dp)
        .heightIn(max = 74.dp)
        .background(
          fileBgColor(),
          RoundedCornerShape(10.dp),
        )
        .padding(8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      linkPreview.imageUrl?.let {
        SubcomposeAsyncImage(
          model = linkPreview.imageUrl,
          contentDescription = null,
          imageLoader = imageLoader,
          contentScale = ContentScale.Crop,
        ) {
          // Only the Success state draws anything, so while the image is loading, or after it
          // fails, the thumbnail takes no space and the text sits at the start.
          val state = painter.state
          if (state is AsyncImagePainter.State.Success) {
            SubcomposeAsyncImageContent(
              modifier = Modifier
                .width(93.dp)
                .height(58.dp)
                .clip(RoundedCornerShape(8.dp)),
              contentScale = ContentScale.Crop,
            )
          } else if (state is AsyncImagePainter.State.Error) {
            // SideEffect logs after composition is applied, not during it, and it runs again on
            // each recomposition in the Error state.
            SideEffect {
              Log.e(state.result.throwable, "Failed to load link preview image ${linkPreview.imageUrl}")
            }
          }
        }
      }
      // The title takes priority, and the description shows only when the title is null. When both
      // are null, no text is shown.
      val text = linkPreview.title ?: linkPreview.description
      text?.let {
        Text(
          modifier = Modifier.padding(end = 9.dp),
          text = text,
          color = MaterialTheme.colorScheme.onSurface,
          overflow = TextOverflow.Ellipsis,
          maxLines = 3,
          style = adjustTextStyle(MaterialTheme.typography.titleSmall),
        )
      }
    }
    // The offset moves the button 5dp right and 8dp up, so it hangs over the card's corner.
    IconButton(
      modifier = Modifier
        .size(24.dp)
        .align(Alignment.TopEnd)
        .offset(5.dp, (-8).dp),
      colors = IconButtonDefaults.iconButtonColors(
        containerColor = Color.White,
        contentColor = Color(0xFF4E4E57),
      ),
      onClick = { onRemoved(linkPreview) }
    ) {
      // onClick passes the whole linkPreview back, so the caller knows which preview to remove.
      Text(text = "×")
    }
  }
}
