/*
 * Shows the pinned chats as a lazy grid that fills the available space, and maps the inbox mode to
 * a per-item pinned mode. The grid composable reads the window width, turns it into dp and picks a
 * PinnedItemSize class from it. It then hands that class to PinnedLazyGrid as inboxScreenWidth,
 * along with the pinned and unpinned lists, the grid state, the drag offset and every callback.
 * All interaction, such as clicks, selection, drag moves, context menus and pin removal, is
 * handled by those callbacks or by PinnedLazyGrid.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.ChatClickHandler
import com.fenlavel.chat.booper.inbox.view.InboxItemSelectionHandler
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxUISettings
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList

@Composable
fun InboxPinnedGrid(
    sortedPinnedChats: ImmutableList<InboxPreview>,
    unpinnedItems: ImmutableList<InboxPreview>,
    dragOffset: Float,
    mode: InboxMode,
    settings: InboxUISettings,
    typingUsers: kotlinx.collections.immutable.ImmutableMap,
    chatClickHandler: ChatClickHandler,
    onEnterChangePinModeTriggered: () -> Unit,
    inboxItemSelectionHandler: InboxItemSelectionHandler,
    onRemovePinClick: (pin: InboxPreview) -> Unit,
    onLongPress: (pin: InboxPreview) -> Unit,
    onDragMove: (Int, Int) -> Unit,
    onContextMenuTriggered: (item: InboxPreview, x: Float, y: Float) -> Unit,
    onContextMenuDismissed: () -> Unit,
    gridState: LazyGridState
) {
    var localItems: ImmutableList<InboxPreview> by remember { mutableStateOf(sortedPinnedChats) }

    LaunchedEffect(sortedPinnedChats) {
        localItems = sortedPinnedChats
    }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        val localWindowInfo = LocalWindowInfo.current
        val localDensity = LocalDensity.current
        // The size class comes from the whole window container width, not from this box's
        // constraints. For example, a 1080 px wide window at density 2.625 is about 411 dp, so it
        // is Regular. A 1440 px window at density 2.25 is 640 dp, so it is Large.
        val localPinnedItemSize by derivedStateOf {
            val windowWidthDp = with(localDensity) { localWindowInfo.containerSize.width.toDp() }
            when {
                // containerSize is in pixels and is converted to dp: under 400 dp is Tiny, 400 to
                // 599 dp is Regular, 600 dp and up is Large.
                windowWidthDp < 400.dp -> PinnedItemSize.Tiny
                windowWidthDp < 600.dp -> PinnedItemSize.Regular
                else -> PinnedItemSize.Large
            }
        }

        // The drag offset is passed on as swipeOffset and the size class as inboxScreenWidth.
        // prependPadding is a remembered state that starts false on first composition.
        PinnedLazyGrid(
            lazyGridState = gridState,
            onDragMove = onDragMove,
            pinnedChats = sortedPinnedChats,
            modifier = Modifier.wrapContentHeight(),
            chatClickHandler = chatClickHandler,
            inboxItemSelectionHandler = inboxItemSelectionHandler,
            onContextMenuDismissed = onContextMenuDismissed,
            onEnterChangePinModeTriggered = onEnterChangePinModeTriggered,
            onContextMenuTriggered = onContextMenuTriggered,
            unpinnedItems = unpinnedItems,
            swipeOffset = dragOffset,
            mode = mode,
            settings = settings,
            typingUsers = typingUsers,
            inboxScreenWidth = localPinnedItemSize,
            prependPadding = remember { mutableStateOf(false) },
            onRemovePinClick = onRemovePinClick,
            onLongPress = onLongPress
        )
    }
}

/**
 * SpacesMode lets each pin be removed. PinnedMode makes each pin selectable, and a pin counts as
 * selected when its id is in the mode's selectedChatIds. Every other mode gives a plain item. The
 * when has no else branch, so a new InboxMode subtype will not compile until it is handled here.
 */
fun InboxMode.toPinnedItemMode(pin: InboxPreview): PinnedItemMode {
    return when (this) {
        is InboxMode.SpacesMode -> PinnedItemMode.RemovePin
        is InboxMode.PinnedMode -> PinnedItemMode.Selection(isSelected = pin.id in selectedChatIds)
        is InboxMode.FolderMode,
        is InboxMode.SearchInboxMode,
        is InboxMode.HomeMode,
        is InboxMode.Filter,
        is InboxMode.CustomMode,
        InboxMode.SearchMode,
        is InboxMode.DirectMode,
        -> PinnedItemMode.Regular
    }
}
