/*
 * Builds the inbox's lazy list from the values that ScrollableInboxContent gathers.
 * InboxLazyColumnContent is the LazyListScope content block. It adds items in this order: an
 * optional popovers item, an optional pinned-chats item, one item per paged chat, and placeholder
 * rows while the first page loads. The content of each item is a small class (PopoversItem,
 * PinnedChatsItemLambda, PagedChatsItemLambda) that is given its data and callbacks and wrapped in
 * a ComposableLambda. InboxListHandler turns a chat into an action on ChatListViewModel, or into a
 * Show event on ReminderDialogViewModel, chosen by an integer kind. Every field is a val, so new
 * inputs need a new instance of the block.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import com.fenlavel.inbox4.viewmodel.PopoverHost
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel

/**
 * The handlers and ComposableLambdas are rebuilt on every invoke, so only the constructor
 * arguments carry over between list builds.
 */
internal class InboxLazyColumnContent(
  public val showPopovers: Boolean,
  public val hidePinned: Boolean,
  public val sortedPinnedChats: kotlinx.collections.immutable.ImmutableList<*>,
  public val settings: InboxUISettings,
  public val typingUsers: kotlinx.collections.immutable.ImmutableMap<*, *>,
  public val onChatClick: (String?) -> InboxImageStateHolder,
  public val pagedItems: LazyPagingItems<*>,
  public val currentDay: CurrentDayOfYear,
  public val timeZone: Timezone,
  public val dateFormatter: Function1<*, *>,
  canRemind: State<*>,
  public val popoverItems: kotlinx.collections.immutable.ImmutableList<*>?,
  public val chatActions: PopoverHost,
  public val listActions: InboxViewModel2,
  public val inboxActions: ChatListViewModel,
  public val inboxState: InboxPagerViewModel,
  public val sharedActions: ReminderDialogViewModel,
) : (LazyListScope) -> Unit {
  /**
   * Stored as the State object rather than its value, and passed unchanged to every paged row.
   */
  public val canRemind: State<*> = canRemind

  override fun invoke(scope: LazyListScope) {
    // The fixed string key lets the list keep this item's identity while the rows after it change.
    if (showPopovers) {
      val popoverContent = PopoversItem(popoverItems, chatActions)
      val popoverLambda = composableLambdaInstance(-364824473, true, popoverContent)
      scope.item(key = "popovers") { popoverLambda(this, currentComposer, 0) }
    }
    // Pinned chats get an item only when hidePinned is false and the sorted list is non-empty.
    if (!hidePinned) {
      val pinnedOpenHandler = InboxListHandler(inboxActions, 6)
      val pinnedMenuHandler = InboxListHandler(inboxActions, 15)
      val pinnedUnpinHandler = androidx.compose.foundation.layout.x0_2(inboxActions, 8)
      val pinnedMoveHandler = InboxListHandler(inboxActions, 21)
      if (!sortedPinnedChats.isEmpty()) {
        // Arguments are matched by position. The kind 15 handler lands in the onUnpin slot and
        // onChatClick lands in imageStates. Content itself uses only the chats, the kind 6 open
        // handler and the pager view model.
        val pinnedContent = PinnedChatsItemLambda(
          sortedPinnedChats, settings, typingUsers, pinnedOpenHandler, pinnedMenuHandler, onChatClick,
          pinnedUnpinHandler, pinnedMoveHandler)
        val pinnedLambda = composableLambdaInstance(2097290706, true, pinnedContent)
        scope.item(key = "pinnedChats") { pinnedLambda(this, currentComposer, 0) }
      }
    }
    // Where each handler sits in PagedChatsItemLambda decides its use: x1_2 becomes the invite's
    // Decline action, y0_2 Accept, j0_2 the context-menu trigger, kind 11 the tap, kind 13
    // onLongPress, and kind 8 on the reminder view model onRemind.
    val chatOpenHandler = InboxListHandler(inboxActions, 11)
    val chatMenuHandler = androidx.compose.animation.core.x1_2(inboxActions, 17)
    val chatSwipeHandler = androidx.compose.animation.core.y0_2(inboxActions, 17)
    val pagerHandler = androidx.compose.foundation.text.contextmenu.internal.j0_2(inboxState, 7)
    val chatLongPressHandler = InboxListHandler(inboxActions, 13)
    val reminderHandler = InboxListHandler(sharedActions, 8)
    val itemCount = pagedItems.itemCount
    val itemKey = androidx.compose.foundation.o_2(pagedItems, 13)
    val itemContentType = androidx.compose.foundation.gestures.e0_2(6)
    val pagedContent = PagedChatsItemLambda(
      pagedItems, settings, typingUsers, chatMenuHandler, chatSwipeHandler, dateFormatter, currentDay, timeZone,
      onChatClick, chatOpenHandler, pagerHandler, canRemind, chatLongPressHandler, reminderHandler)
    val pagedLambda = composableLambdaInstance(-1837180805, true, pagedContent)
    @Suppress("UNCHECKED_CAST")
    scope.items(itemCount, itemKey as (Int) -> Any, itemContentType as (Int) -> Any?) { index ->
      pagedLambda(this, index, currentComposer, 0)
    }
    // While the first page is still loading, show a few placeholder rows.
    if (pagedItems.itemCount == 0 && pagedItems.loadState.refresh is LoadState.Loading) {
      // These rows get no key or content type. With itemCount at 0 the paged items call adds
      // nothing, so the five placeholders follow only the popover or pinned items.
      scope.items(5) { com.fenlavel.compose.listitems.PlaceholderRow() }
    }
  }
}

/**
 * The list's one-argument callbacks over the chat list view model (and the reminder dialog's):
 * 6 and 11 open a chat (a tap toggles it in selection mode), 13 toggles a chat's selection (a long
 * press), 15 unpins a pinned chat, 21 ends a pinned chats' reorder, 8 opens the reminder sheet.
 */
internal class InboxListHandler(private val target: Any, private val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(arg: Any?) {
    // The target is cast according to kind. Any kind other than 6, 11, 13, 15 or 21 needs a
    // ReminderDialogViewModel target, otherwise the cast throws ClassCastException. Kinds 6, 11,
    // 13, 15 and the else branch also cast arg to InboxPreview. For example,
    // InboxListHandler(sharedActions, 8) takes the else branch.
    when (kind) {
      6, 11 -> (target as ChatListViewModel).onAction(com.fenlavel.inbox4.viewmodel.InboxAction.ChatTap(arg as app.inbox.InboxPreview))
      13 -> (target as ChatListViewModel).onAction(com.fenlavel.inbox4.viewmodel.InboxAction.ToggleChatSelection(arg as app.inbox.InboxPreview))
      15 -> (target as ChatListViewModel).onAction(com.fenlavel.inbox4.viewmodel.InboxAction.UnpinChat((arg as app.inbox.InboxPreview).id))
      // Kind 21 ignores its argument.
      21 -> (target as ChatListViewModel).onAction(com.fenlavel.inbox4.viewmodel.InboxAction.PinnedChatReorderDone)
      else -> (target as ReminderDialogViewModel).onEvent(
        com.fenlavel.inbox4.viewmodel.ReminderDialogEvent.Show(arg as app.inbox.InboxPreview),
      )
    }
  }
}

/** The list's first item: the visible popovers, each tap, dismissal and action handed to the host. */
private class PopoversItem(
  private val items: kotlinx.collections.immutable.ImmutableList<*>?,
  private val host: PopoverHost,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * A null popover list is replaced by an empty persistent list, so PopoverLayout always receives
   * a list. Each callback wraps its event in the matching PopoverEvent and passes it to
   * showPopover.
   */
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
    @Suppress("UNCHECKED_CAST")
    val popovers = (items ?: kotlinx.collections.immutable.persistentListOf<Any>()) as kotlinx.collections.immutable.ImmutableList<com.fenlavel.chat.booper.inbox.view.popover.PopoverKind>
    androidx.compose.runtime.lowered.runComposable(composer as androidx.compose.runtime.Composer, 0) {
      com.fenlavel.chat.booper.inbox.view.popover.PopoverLayout(
        popovers,
        { host.showPopover(com.fenlavel.inbox4.viewmodel.PopoverEvent.Tapped(it)) },
        { host.showPopover(com.fenlavel.inbox4.viewmodel.PopoverEvent.Dismissed(it)) },
        { popover, action -> host.showPopover(com.fenlavel.inbox4.viewmodel.PopoverEvent.Action(popover, action)) },
      )
    }
    return Unit
  }
}


/**
 * The pinned chats item: the pinned chats in rows, each its avatar over its title; a tap opens the
 * chat, a long press opens its context menu (the pager view model's Show at the avatar).
 */
private class PinnedChatsItemLambda(
  private val chats: kotlinx.collections.immutable.ImmutableList<*>,
  private val settings: InboxUISettings,
  private val typingUsers: kotlinx.collections.immutable.ImmutableMap<*, *>,
  private val onOpen: (Any?) -> Unit,
  private val onUnpin: (Any?) -> Unit,
  private val imageStates: (String?) -> InboxImageStateHolder,
  private val onReorder: Any,
  private val onReorderDone: (Any?) -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
    androidx.compose.runtime.lowered.runComposable(composer as androidx.compose.runtime.Composer, 0) { Content() }
    return Unit
  }

  @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
  @androidx.compose.runtime.Composable
  private fun Content() {
    // Read here rather than passed in, so the long press uses the pager view model provided at
    // this point in the tree.
    val pager = locals.LocalInboxPagerViewModel.current
    androidx.compose.foundation.layout.FlowRow(
      androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
      horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
    ) {
      for (item in chats) {
        val chat = item as app.inbox.InboxPreview
        // Inside the loop, remember is matched to the chat by position. If the chats are
        // reordered, each slot keeps the coordinates of the chat that used to be at that place
        // until the next layout pass updates them.
        var coordinates by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<androidx.compose.ui.layout.LayoutCoordinates?>(null) }
        androidx.compose.foundation.layout.Column(
          androidx.compose.ui.Modifier
            .width(80.dp)
            .padding(vertical = 4.dp)
            .onGloballyPositioned { coordinates = it },
          horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
          // When the preview has no avatar, one is built from the title and avatarUrl.
          com.fenlavel.avatars.Avatar(
            avatar = chat.avatar ?: com.fenlavel.avatars.AvatarTypes.fromNameAndUrl(chat.title, chat.avatarUrl),
            size = 56.dp,
            onClick = { onOpen(chat) },
            onLongClick = {
              coordinates?.let { androidx.compose.foundation.text.contextmenu.internal.j0_2(pager, 7).invoke(it, chat) }
            },
          )
          androidx.compose.material3.Text(
            chat.title,
            style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
            maxLines = 1,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
          )
        }
      }
    }
  }
}

/**
 * A paged chat row: InboxPreviewRow with the row's selection mark in selection mode, a tap that
 * opens the chat (or toggles it), the context menu at the row; an invite adds its accept and
 * decline buttons. A row not loaded yet shows the placeholder.
 */
private class PagedChatsItemLambda(
  private val pagedItems: LazyPagingItems<*>,
  private val settings: InboxUISettings,
  private val typingUsers: kotlinx.collections.immutable.ImmutableMap<*, *>,
  private val onReject: (Any?) -> Any?,
  private val onAccept: (Any?) -> Any?,
  private val dateFormatter: Function1<*, *>,
  private val currentDay: CurrentDayOfYear,
  private val timeZone: Timezone,
  private val imageStates: (String?) -> InboxImageStateHolder,
  private val onOpen: (Any?) -> Unit,
  private val onContextMenu: (Any?, Any?) -> Any?,
  private val canRemind: State<*>,
  private val onLongPress: (Any?) -> Unit,
  private val onRemind: (Any?) -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * index arrives untyped and is cast to Int. scope and changed are not used.
   */
  override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
    androidx.compose.runtime.lowered.runComposable(composer as androidx.compose.runtime.Composer, 0) { Row(index as Int) }
    return Unit
  }

  @Suppress("UNCHECKED_CAST")
  @androidx.compose.runtime.Composable
  private fun Row(index: Int) {
    // Reading LazyPagingItems by index also tells Paging which position is being shown, which can
    // start a page load. It returns null when that position is not loaded yet. Such rows show
    // PlaceholderRow and return before any selection state or remember is set up.
    val chat = pagedItems[index] as app.inbox.InboxPreview?
    if (chat == null) {
      com.fenlavel.compose.listitems.PlaceholderRow()
      return
    }
    // Because selection is read here, every loaded row recomposes whenever the selection flow
    // emits.
    val selection by locals.LocalChatListViewModel.current.selectionFlow.collectAsState()
    var coordinates by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<androidx.compose.ui.layout.LayoutCoordinates?>(null) }
    androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.onGloballyPositioned { coordinates = it }) {
      com.fenlavel.inbox4.ui.components.InboxPreviewRow(
        inboxPreview = chat,
        isSelected = if (selection.enabled) chat.id in selection.selectedChatIds else null,
        settings = settings,
        date = currentDay,
        timezone = timeZone,
        imageStateHolder = { imageStates(it) },
        dateFormatter = dateFormatter as (Long) -> String,
        onMessageClicked = { onOpen(chat) },
        onContextMenuTriggered = { coordinates?.let { onContextMenu(it, chat) } },
        typingUsers = chat.roomId?.let { (typingUsers as Map<String, app.inbox.TypingUsers>)[it] },
      )
      // Decline calls the fourth constructor handler and Accept the fifth. Both are right-aligned
      // under the row.
      if (chat.isInvite) {
        androidx.compose.foundation.layout.Row(
          androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp),
          horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End,
        ) {
          androidx.compose.material3.TextButton(onClick = { onReject(chat) }) {
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.fenlavel.android.R.string.action_decline))
          }
          androidx.compose.material3.TextButton(onClick = { onAccept(chat) }) {
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.fenlavel.android.R.string.action_accept))
          }
        }
      }
    }
  }
}
