/*
 * Draws a pinned chat's image preview as a cropped, shadowed bubble near the top of the enclosing
 * Box. The image comes from a state holder looked up by the chat's image url. Its drawable flow is
 * collected as Compose state, so the bubble appears only after a drawable has been emitted and
 * redraws whenever it changes.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.fenlavel.compose.InboxImageStateHolder
import app.inbox.InboxPreview
import com.google.accompanist.drawablepainter.rememberDrawablePainter

import modifiers.bubbleScale

/**
 * The width cap is 56dp, the sum of the two terms; the height adds the tail height to a 40dp body.
 */
val bubbleWidth = 16.dp + 40.dp
val bubbleHeight = 40.dp + previewBubbleTailHeight

@Composable
fun BoxScope.ImagePreviewBubble(
  pinnedChat: InboxPreview,
  getImagePreviewStateHolder: (String) -> InboxImageStateHolder
) {
  // Nothing is drawn when the chat has no image url.
  val url = pinnedChat.imageUrl ?: return
  // Unresolved matrix content urls are not previewed
  if (url.startsWith("mxc")) return
  val drawable by getImagePreviewStateHolder(url).drawable.collectAsState()
  val painter = rememberDrawablePainter(drawable = drawable)

  // A null drawable, for example while the image is still loading, leaves the bubble out entirely.
  if (drawable != null) {
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .align(Alignment.TopCenter)
        .offset(y = 24.dp)
        .padding(2.dp)
        .widthIn(max = bubbleWidth)
        .height(bubbleHeight)
        .shadow(
          elevation = 4.dp,
          shape = InboxPreviewBubbleShape(InboxPreviewBubbleType.CENTER_ALIGNED)
        )
        .bubbleScale(0.95f),
      contentScale = ContentScale.Crop
    )
  }
}
