/*
 * Lays out one pinned chat as a fixed-height cell. An outer Box places a fixed-size inner Box at
 * the start, end or center. The inner Box stacks the chat detail with at most one overlay bubble.
 * That overlay shows only in Normal mode, where typing wins over a preview and an image url wins
 * over preview text.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxSettings
import app.inbox.InboxPreview

@Composable
fun InboxPinnedItem(
  pinnedChat: InboxPreview,
  highlightAmount: Float,
  onPrimary: Boolean,
  mode: InboxPinnedMode,
  settings: InboxSettings,
  alignment: Alignment.Horizontal,
  isTyping: Boolean,
  isDragging: Boolean,
  onRemovePinClick: (InboxPreview) -> Unit,
  getImagePreviewStateHolder: (String) -> InboxImageStateHolder,
  inboxScreenWidth: InboxScreenWidth,
) {
  // Any horizontal alignment other than Start or End, such as CenterHorizontally, falls back to
  // centering.
  val contentAlignment = when (alignment) {
    Alignment.Start -> Alignment.CenterStart
    Alignment.End -> Alignment.CenterEnd
    else -> Alignment.Center
  }
  // Narrow screens get a 90.66dp cell instead of 120dp, while the 121dp height stays the same.
  val itemWidth = if (inboxScreenWidth == InboxScreenWidth.Narrow) 90.66.dp else 120.dp
  val itemHeight = 121.dp

  Box(modifier = Modifier.height(itemHeight), contentAlignment = contentAlignment) {
    Box(
      modifier = Modifier
        .width(itemWidth)
        .height(itemHeight),
      contentAlignment = Alignment.Center,
    ) {
      PinnedItemDetail(
        pinnedChat = pinnedChat,
        highlightAmount = highlightAmount,
        onPrimary = onPrimary,
        mode = mode,
        settings = settings,
        inboxScreenWidth = inboxScreenWidth,
        onRemovePinClick = onRemovePinClick
      )

      if (mode is InboxPinnedMode.Normal) {
        when {
          isTyping -> IsTypingBubble()
          // If hasPreview is true but neither an image url nor preview text is set, no bubble is
          // drawn.
          pinnedChat.hasPreview() -> {
            if (pinnedChat.imageUrl != null) {
              ImagePreviewBubble(pinnedChat, getImagePreviewStateHolder)
            }
            else if (pinnedChat.previewText != null) {
              TextPreviewBubble(pinnedChat)
            }
          }
        }
      }

    }
  }
}
