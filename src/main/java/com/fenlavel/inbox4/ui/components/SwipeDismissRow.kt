/*
 * Provides one inbox list row as a RowScope composable lambda. It creates a remembered
 * StateUpdater over dismissState and passes it to z0_2.a to build the modifier of a wrapping Box.
 * It reads selection mode from viewState and remembers two action objects, one built from
 * scrollState and the other from focusRequester, dismissState and contextMenuState. All of this
 * then goes to InboxPreviewRow along with the item, formatting inputs, callbacks and menuItems.
 */
package com.fenlavel.inbox4.ui.components

import app.accessibility.InboxNavigator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.z0_2
import androidx.compose.foundation.text.contextmenu.internal.j0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsActionLambda
import com.fenlavel.chat.booper.inbox.view.StateUpdater
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.inbox4.viewmodel.ChatSelectionState
import app.inbox.InboxPreview
import app.inbox.TypingUsers

class SwipeDismissRow(
  val dismissState: MutableState<Boolean>,
  val chatItem: InboxPreview,
  val cornerRadius: Float,
  val config: InboxUISettings,
  val timestamp: CurrentDayOfYear,
  val dateFormat: Timezone,
  val onSwipe: (InboxPreview) -> Unit,
  val onTap: (InboxPreview) -> Unit,
  val scrollState: z0_2,
  val focusRequester: InboxNavigator,
  val contextMenuState: j0_2,
  val menuItems: TypingUsers,
  val viewState: State<ChatSelectionState>,) : @Composable (RowScope.() -> Unit) {
  @Composable
  override fun invoke(scope: RowScope) {
    // There are no remember keys, so the first StateUpdater is kept for the life of this
    // composition slot.
    val stateUpdater = remember { StateUpdater(dismissState, 8) }
    Box(androidx.compose.ui.layout.z0_2.a(Modifier, stateUpdater)) {
      // null while selection mode is off
      val selected =
        if (viewState.value.enabled) {
          // With selection mode on, this is true or false by id membership, giving InboxPreviewRow
          // three states: null, true or false.
          viewState.value.selectedChatIds.contains(chatItem.id)
        } else {
          null
        }
      // Rebuilt only when scrollState or chatItem changes. The 10 is passed as given.
      val swipeAction =
        remember(scrollState, chatItem) {
          coil3.gif.a_2(scrollState, 10, chatItem)
        }
      // dismissState is captured but is not a key, so a new instance of it alone does not rebuild
      // this object.
      val tapAction =
        remember(focusRequester, contextMenuState, chatItem) {
          ChatAccountsActionLambda(
            focusRequester,
            dismissState,
            contextMenuState,
            chatItem,
            3,
          )
        }
      // selected is passed as-is, so a null tells the row that selection mode is off.
      InboxPreviewComposables.InboxPreviewRow(
        chatItem,
        cornerRadius,
        selected,
        config,
        timestamp,
        dateFormat,
        onSwipe,
        onTap,
        swipeAction,
        tapAction,
        menuItems
      )
    }
  }

}
