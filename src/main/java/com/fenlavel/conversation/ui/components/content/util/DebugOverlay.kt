/*
 * Shows a small debug label over an attachment inside a Box, naming where the displayed media came
 * from, but only when the media-source overlay debug preference is on. DebugAttachmentStateOverlay
 * turns a MediaLoadState into a short label and passes it to DebugTextOverlay, which aligns it
 * within the enclosing BoxScope on a translucent surface-colored background.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.model.isThumbnail
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.readValue

@Composable
@JvmName("DebugAttachmentStateOverlay")
fun BoxScope.DebugAttachmentStateOverlay(
  state: MediaLoadState?,
  alignment: Alignment = Alignment.BottomEnd,
  padding: Dp = 8.dp,
) {
  // The preference is read on every composition, and nothing is emitted while it is off.
  if (DebugPrefs.showMediaSourceOverlay.readValue()) {
    // isThumb is null when state is null, so a null state falls through to the else branch and
    // prints "null".
    val isThumb = state?.let { it.isThumbnail() }
    DebugTextOverlay(
      when {
        isThumb == true -> {
          val loadedState = state as? MediaLoadState.Loaded
          // Only a Loaded thumbnail whose local path lies under the generated-thumbnail cache
          // directory gets "thumb-gen". Any other thumbnail gets "thumbnail".
          if (loadedState?.localPath?.contains("/cache/thumbnail_generated/") == true) {
            "thumb-gen"
          } else {
            "thumbnail"
          }
        }

        isThumb == false -> "full-res"
        // This branch is checked only when isThumb is neither true nor false.
        state is MediaLoadState.AutoDownloadPrevented -> "Blocked"
        else -> state.toString().take(10)
      },
      alignment = alignment,
      padding = padding,
    )
  }
}

@Composable
fun BoxScope.debugOverlayPlaceholder() {
}

@Composable
@JvmName("DebugTextOverlay")
fun BoxScope.DebugTextOverlay(
  text: String,
  modifier: Modifier = Modifier,
  alignment: Alignment,
  padding: Dp,
) {
  // The background is applied before the padding, so the padded area is tinted too.
  Text(
    text,
    modifier
      .align(alignment)
      .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.7f), RectangleShape)
      .padding(padding),
    color = MaterialTheme.colorScheme.onSurface
  )
}
