/*
 * Adds two kinds of rows to a lazy list through LazyListScope extensions. The first emits a
 * tappable column for each chat preview, with an avatar, a one-line title and an optional unread
 * marker. The second wraps inbox items in reorderable slots. Taps on a chat preview are handled by
 * a ChatPreviewClickAction that is remembered against its inputs, so the same handler object
 * survives recomposition until an input changes. Reorderable slots are keyed by each item's own
 * key, which the reorderable state uses to track an item while it is dragged.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.StatusDot
import badge.UnreadCountBadge
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.avatars.Avatar
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.conversation.model.avatarTypeFor
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox4.ui.components.InboxItem
import com.fenlavel.inbox4.ui.components.ReorderableItemContent
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import org.koin.compose.koinInject
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Chat preview entries: avatar with the chat title below it, plus an unread indicator.
 */
internal fun LazyListScope.chatPreviewItems(
    chatPreviews: List<ChatPreviewEntity>,
    roomCache: RoomCache,
    allowPreload: Boolean,
    sharedViewModel: SharedViewModel,
    onNavigate: (NavigationRoute) -> Unit,
) {
    // items is given no key here, so rows are identified by their position in chatPreviews.
    items(chatPreviews) { chatPreview ->
        Column(
            modifier = Modifier
                .padding(16.dp)
                .clickable(
                    onClick = remember(chatPreview, roomCache, allowPreload, sharedViewModel, onNavigate) {
                        // A new action is created whenever any of the five remember keys changes,
                        // including when the caller passes a fresh onNavigate lambda instance.
                        ChatPreviewClickAction(chatPreview, roomCache, allowPreload, sharedViewModel, onNavigate)
                    }
                )
        ) {
            val avatarType = avatarTypeFor(chatPreview.avatarSource, chatPreview.avatarStyle)
            Avatar(Modifier.align(Alignment.CenterHorizontally), avatarType, 32.dp)
            Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // The title is capped at 64dp wide and shown on one line, with an ellipsis when it
                // is longer.
                Text(
                    text = chatPreview.title,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.align(Alignment.CenterVertically).widthIn(max = 64.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The marker shows for a positive count or a manual unread mark, so a chat marked
                // unread with a count of 0 still gets one.
                if (chatPreview.unreadCount > 0 || chatPreview.isMarkedUnread) {
                    Box(modifier = Modifier.align(Alignment.CenterVertically).padding(start = 4.dp)) {
                        // The data store is injected only inside rows that show a marker. Until
                        // the setting's flow emits, collectAsState's initial false means the plain
                        // dot is shown.
                        val dataStore = koinInject<BooperDataStore>()
                        // The data store decides between a full count badge and a plain dot
                        if (dataStore.unreadCountBadgesEnabled().collectAsState(false).value) {
                            // The full badge receives the count and every flag, so it can render
                            // muted, low-priority and mentioned states.
                            UnreadCountBadge(
                                count = chatPreview.unreadCount,
                                markedUnread = chatPreview.isMarkedUnread,
                                lowPriority = chatPreview.isLowPriority,
                                muted = chatPreview.isMuted,
                                mentioned = chatPreview.hasMention,
                                compact = false,
                            )
                        } else {
                            // The dot receives only the muted flag; the count, mention and
                            // priority are not shown in this mode.
                            StatusDot(chatPreview.isMuted)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Inbox entries wrapped in reorderable items; dragging is only enabled when reordering is on
 * and the item itself allows it.
 */
internal fun LazyListScope.reorderableInboxItems(
    inboxItems: List<InboxItem>,
    reorderEnabled: Boolean,
    reorderableState: ReorderableLazyListState,
    itemGroups: List<*>,
    viewModel: InboxViewModel2,
) {
    itemsIndexed(inboxItems) { index, item ->
        val enabled = reorderEnabled && item.isReorderable
        val key = item.key
        // isDragging is forwarded to the content so that it can change its look while the item is
        // dragged.
        ReorderableItem(reorderableState, key = key, enabled = enabled) { isDragging ->
            ReorderableItemContent(item, index, itemGroups, viewModel, reorderEnabled, isDragging)
        }
    }
}
