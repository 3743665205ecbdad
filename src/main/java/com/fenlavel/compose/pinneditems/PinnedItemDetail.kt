package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.compose.InboxUISettings
import app.inbox.InboxPreview

/**
 * One pinned chat: a round avatar (the title's first letter) with its mode badge, and the chat
 * name under it. A draggable copy is drawn avatar-only and wiggles while isWiggling is set.
 * dragOffset insets the avatar (the extra spacing PinnedItemContent hands to listed items).
 */
@Composable
fun PinnedItemDetail(
    pinnedChat: InboxPreview,
    dragOffset: Float,
    selected: Boolean,
    mode: PinnedItemMode,
    settings: InboxUISettings,
    inboxScreenWidth: PinnedItemSize,
    onRemovePinClick: (InboxPreview) -> Unit,
    isDraggable: Boolean = false,
    isWiggling: Boolean = false,
) {
    val avatarSize =
        when {
            isDraggable -> 52.dp
            inboxScreenWidth == PinnedItemSize.Tiny -> 56.dp
            else -> 68.dp
        }
    Column(
        modifier = WiggleModifier(isDraggable && isWiggling)(Modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.size(avatarSize).padding(dragOffset.dp)) {
            val colors = MaterialTheme.colorScheme
            Box(
                modifier = Modifier.fillMaxSize().clip(CircleShape)
                    .background(colors.secondaryContainer)
                    .then(if (selected) Modifier.border(2.dp, colors.primary, CircleShape) else Modifier),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = pinnedChat.title.take(1).uppercase(),
                    color = colors.onSecondaryContainer,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
            Box(modifier = Modifier.align(Alignment.TopEnd)) {
                PinnedItemSubtitle(pinnedChat, dragOffset, selected, mode, settings, inboxScreenWidth, onRemovePinClick, 0f)
            }
        }
        if (!isDraggable) {
            PinnedItemTitle(pinnedChat, settings, dragOffset, selected)
        }
    }
}

/** The chat name, one line, bold while the chat is unread or marked unread. */
@Composable
fun PinnedItemTitle(
    pinnedChat: InboxPreview,
    settings: InboxUISettings,
    dragOffset: Float,
    selected: Boolean,
) {
    Text(
        text = pinnedChat.title,
        modifier = Modifier.widthIn(max = 100.dp).padding(top = 4.dp),
        style = MaterialTheme.typography.labelMedium,
        fontWeight = if (pinnedChat.hasUnreadOrMarked()) FontWeight.Bold else FontWeight.Normal,
        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center,
    )
}

/**
 * The avatar's corner badge: in RemovePin mode a remove button that unpins the chat, in Selection
 * mode a filled/empty check circle, in Regular mode the unread count when there is one.
 */
@Composable
fun PinnedItemSubtitle(
    pinnedChat: InboxPreview,
    dragOffset: Float,
    selected: Boolean,
    mode: PinnedItemMode,
    settings: InboxUISettings,
    inboxScreenWidth: PinnedItemSize,
    onRemovePinClick: (InboxPreview) -> Unit,
    verticalPadding: Float,
) {
    val colors = MaterialTheme.colorScheme
    val badge = Modifier.padding(top = verticalPadding.dp).size(20.dp).clip(CircleShape)
    when (mode) {
        is PinnedItemMode.RemovePin ->
            Box(
                modifier = badge.background(colors.error).clickable { onRemovePinClick(pinnedChat) },
                contentAlignment = Alignment.Center,
            ) {
                Text(text = "\u2212", color = colors.onError, style = MaterialTheme.typography.labelMedium)
            }

        is PinnedItemMode.Selection ->
            Box(
                modifier = badge
                    .background(if (mode.isSelected) colors.primary else colors.surface)
                    .border(2.dp, colors.primary, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                if (mode.isSelected) {
                    Text(text = "\u2713", color = colors.onPrimary, style = MaterialTheme.typography.labelSmall)
                }
            }

        is PinnedItemMode.Regular ->
            if (pinnedChat.unreadCount > 0) {
                Box(
                    modifier = badge.background(colors.primary),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = if (pinnedChat.unreadCount > 99) "99+" else pinnedChat.unreadCount.toString(),
                        color = colors.onPrimary,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
    }
}
