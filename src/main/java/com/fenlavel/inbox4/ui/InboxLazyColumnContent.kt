package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.cb_2
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListLambda
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.inbox4.viewmodel.InboxListViewModel
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import com.fenlavel.inbox4.viewmodel.NavigationActions
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import inboxlist.LoadingPlaceholderSingletons
import inboxlist.PagedChatsItemLambda
import inboxlist.PinnedChatsItemLambda

/**
 * Builds the inbox list in a fixed order: the popovers item, then pinned chats, then paged chats,
 * then loading placeholders. The call order sets the row order.
 */
public class InboxLazyColumnContent(
  public val showPopovers: Boolean,
  public val hidePinned: Boolean,
  public val sortedPinnedChats: kp.b_2<*>,
  public val settings: InboxUISettings,
  public val typingUsers: kp.c_2<*, *>,
  public val onChatClick: (String) -> InboxImageStateHolder,
  public val pagedItems: androidx.paging.compose.b_2<*>,
  public val currentDay: CurrentDayOfYear,
  public val timeZone: Timezone,
  public val dateFormatter: Function1<*, *>,
  canRemind: androidx.compose.runtime.l1_2<*>,
  public val popoverItems: kp.b_2<*>?,
  public val chatActions: NavigationActions,
  public val listActions: InboxViewModel2,
  public val inboxActions: InboxListViewModel,
  public val inboxState: InboxPagerViewModel,
  public val sharedActions: ReminderDialogViewModel,
) : (LazyListScope) -> Unit {
  /**
   * This is read as a State rather than a value, so a new value shows up without rebuilding this
   * content.
   */
  public val canRemind: State<*> = canRemind

  override fun invoke(scope: LazyListScope) {
    if (showPopovers) {
      val popoverContent = ChatAccountsListLambda(popoverItems, 2, chatActions, listActions)
      // The fixed key "popovers" keeps this item's identity stable as the list scrolls and
      // updates.
      LazyListScope.b(scope, "popovers", composableLambdaInstance(-364824473, true, popoverContent), 2)
    }
    if (!hidePinned) {
      val pinnedOpenHandler = androidx.compose.foundation.layout.r0_2(inboxActions, 6)
      val pinnedMenuHandler = androidx.compose.animation.core.p1_2(inboxActions, 15)
      val pinnedUnpinHandler = androidx.compose.foundation.layout.x0_2(inboxActions, 8)
      val pinnedMoveHandler = androidx.compose.foundation.lazy.layout.s1_2(inboxActions, 21)
      // No pinned item is added when there are no pinned chats.
      if (!sortedPinnedChats.isEmpty()) {
        val pinnedContent = PinnedChatsItemLambda(
          sortedPinnedChats, settings, typingUsers, pinnedOpenHandler, pinnedMenuHandler, onChatClick,
          pinnedUnpinHandler, pinnedMoveHandler)
        LazyListScope.b(scope, "pinnedChats", composableLambdaInstance(2097290706, true, pinnedContent), 2)
      }
    }
    val chatOpenHandler = androidx.compose.foundation.layout.z0_2(inboxActions, 11)
    val chatMenuHandler = androidx.compose.animation.core.x1_2(inboxActions, 17)
    val chatSwipeHandler = androidx.compose.animation.core.y0_2(inboxActions, 17)
    val pagerHandler = androidx.compose.foundation.text.contextmenu.internal.j0_2(inboxState, 7)
    val chatLongPressHandler = androidx.activity.l_2(inboxActions, 13)
    val reminderHandler = cb_2(sharedActions, 8)
    // The count is taken once here, and each row's key comes from pagedItems by index.
    val itemCount = pagedItems.c()
    val itemKey = androidx.compose.foundation.o_2(pagedItems, 13)
    val itemContentType = androidx.compose.foundation.gestures.e0_2(6)
    val pagedContent = PagedChatsItemLambda(
      pagedItems, settings, typingUsers, chatMenuHandler, chatSwipeHandler, dateFormatter, currentDay, timeZone,
      onChatClick, chatOpenHandler, pagerHandler, canRemind, chatLongPressHandler, reminderHandler)
    scope.d(itemCount, itemKey, itemContentType, composableLambdaInstance(-1837180805, true, pagedContent))
    // While the first page is still loading, show a few placeholder rows.
    if (pagedItems.c() == 0 && pagedItems.e().d.a is androidx.paging.r_2.b_2) {
      // Five unkeyed rows all share one placeholder content.
      LazyListScope.f(scope, 5, null, LoadingPlaceholderSingletons.placeholderItem, 6)
    }
  }
}
