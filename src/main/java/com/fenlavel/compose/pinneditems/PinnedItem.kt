/*
 * Draws one pinned chat tile in one of two layouts. A draggable item is a compact 52 dp box whose
 * detail is always shown in Regular mode, with no offset, not selected, a no-op remove callback
 * and the given wiggle flag. Any other item sits in a 121 dp cell, aligned by the requested
 * horizontal alignment. Its detail is drawn first, and in Regular mode an overlay may be stacked
 * on top of it.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import app.inbox.InboxPreview

@Composable
fun PinnedItem(
    pinnedChat: InboxPreview,
    dragOffset: Float,
    selected: Boolean,
    mode: PinnedItemMode,
    settings: InboxUISettings,
    alignment: Alignment.Horizontal,
    isDragging: Boolean,
    showPlaceholder: Boolean,
    onRemovePinClick: (pin: InboxPreview) -> Unit,
    getImagePreviewStateHolder: (String) -> InboxImageStateHolder?,
    inboxScreenWidth: PinnedItemSize,
    isDraggable: Boolean = false,
    isWiggling: Boolean = true
) {
    if (isDraggable) {
        Box(modifier = Modifier.size(52.dp), contentAlignment = Alignment.Center) {
            PinnedItemDetail(
                pinnedChat,
                0f,
                false,
                PinnedItemMode.Regular,
                settings,
                inboxScreenWidth,
                {},
                true,
                isWiggling
            )
        }
    } else {
        // Maps the horizontal alignment to a centre-vertical box alignment. Start and End map to
        // their sides, and any other value, such as CenterHorizontally, centres the tile.
        val contentAlignment =
            when (alignment) {
                Alignment.Start -> Alignment.CenterStart
                Alignment.End -> Alignment.CenterEnd
                else -> Alignment.Center
            }
        // Tiny screens get a narrower 90.66 dp content column, and every other size class gets 120
        // dp. Both fit inside the 121 dp cell.
        val sizes =
            when (inboxScreenWidth) {
                PinnedItemSize.Tiny -> 90.66f
                else -> 120f
            }
        val modSizes = 121f
        Box(modifier = Modifier.size(modSizes.dp), contentAlignment = contentAlignment) {
            // The width is set first, so the later size(121) keeps that width inside the incoming
            // constraints and only fixes the height at 121 dp.
            Box(modifier = Modifier.width(sizes.dp).size(modSizes.dp), contentAlignment = Alignment.Center) {
                PinnedItemDetail(
                    pinnedChat,
                    dragOffset,
                    selected,
                    mode,
                    settings,
                    inboxScreenWidth,
                    onRemovePinClick
                )
                // Only show the placeholder, image or chat bubble in regular mode
                if (mode is PinnedItemMode.Regular) {
                    // A tile being dragged shows the loading placeholder instead of its preview.
                    // Otherwise, only chats with unread or marked content get an overlay.
                    if (isDragging) {
                        PinnedItemPlaceholder()
                    } else if (pinnedChat.hasUnreadOrMarked()) {
                        when {
                            // The avatar image wins over the chat bubble. If there is no visible
                            // avatar and no sender name, no overlay is drawn.
                            pinnedChat.visibleAvatarUrl() != null -> {
                                PinnedItemImage(
                                    pinnedChat,
                                    getImagePreviewStateHolder
                                )
                            }

                            pinnedChat.senderName != null -> PinnedChatBubble(pinnedChat = pinnedChat)
                        }
                    }
                }
            }
        }
    }
}
