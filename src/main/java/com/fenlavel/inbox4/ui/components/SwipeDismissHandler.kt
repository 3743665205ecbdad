/*
 * Turns a swipe on a chat row into one chat-list action, chosen by the saved swipe preference for
 * that direction. Each enabled swipe sends at most one action to the view model, and the shared
 * dismissing flag blocks repeats. The list then scrolls to the top. The return value decides
 * whether the row may be dismissed.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.BooperDataStore.SwipePreference
import com.fenlavel.inbox4.viewmodel.ArchiveChat
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.inbox4.viewmodel.LowPriority
import com.fenlavel.inbox4.viewmodel.MarkRead
import com.fenlavel.inbox4.viewmodel.MarkUnreadAction
import com.fenlavel.inbox4.viewmodel.MuteAction
import com.fenlavel.inbox4.viewmodel.RemoveLowPriorityAction
import com.fenlavel.inbox4.viewmodel.UnmuteAction
import app.inbox.InboxPreview
import scrolling.ListScroller

/**
 * Being a (SwipeToDismissBoxValue) -> Boolean, it can be passed directly as a swipe box's
 * value-confirm callback.
 */
class SwipeDismissHandler(
    val swipePreferences: InboxUISettings,
    val dismissing: MutableState<Boolean>,
    val viewModel: ChatListViewModel,
    val useCoordinates: State<Boolean>,
    val onSwipeWithBounds: (LayoutCoordinates, InboxPreview) -> Unit,
    val onSwipeFallback: () -> Unit,
    val pendingMove: MutableState<Boolean>,
    val listState: ListScroller,
    val currentItem: MutableState<InboxPreview>,
    val itemCoordinates: MutableState<LayoutCoordinates?>,
) : (SwipeToDismissBoxValue) -> Boolean {
    override fun invoke(dismissValue: SwipeToDismissBoxValue): Boolean {
        val preference = when (dismissValue) {
            SwipeToDismissBoxValue.StartToEnd -> swipePreferences.proMode
            SwipeToDismissBoxValue.EndToStart -> swipePreferences.chatNetworksIconsInInbox
            // Settled maps to DISABLED, so a row returning to rest never fires an action.
            SwipeToDismissBoxValue.Settled -> SwipePreference.DISABLED
        }
        if (preference == SwipePreference.DISABLED) return false
        // The dismissing flag works as a one-shot latch. Once it is set, later swipes return false
        // and take no action, and nothing here clears it.
        if (dismissing.value) return false
        dismissing.value = true
        val chat = currentItem.value
        val coords = itemCoordinates.value
        when (preference) {
            SwipePreference.ARCHIVE -> {
                viewModel.onAction(ArchiveChat(chat))
                // Only archive sets pendingMove, for whoever reads it to learn that the row will
                // move.
                pendingMove.value = true
            }
            SwipePreference.LOW_PRIORITY -> {
                // These branches toggle: a chat with isLowPrio true gets RemoveLowPriorityAction,
                // otherwise LowPriority.
                if (chat.isLowPrio) viewModel.onAction(RemoveLowPriorityAction(chat))
                else viewModel.onAction(LowPriority(chat))
            }
            SwipePreference.MUTE -> {
                if (chat.isDirectlyMuted) viewModel.onAction(UnmuteAction(chat))
                else viewModel.onAction(MuteAction(chat))
            }
            SwipePreference.MARK_UNREAD -> {
                if (chat.isUnreadOrMarked()) viewModel.onAction(MarkRead(chat))
                else viewModel.onAction(MarkUnreadAction(chat))
            }
            SwipePreference.REMIND_ME -> {
                // With useCoordinates on and no bounds recorded yet, no callback runs.
                if (useCoordinates.value) {
                    if (coords != null) onSwipeWithBounds(coords, chat)
                } else onSwipeFallback()
            }
            else -> {}
        }
        // Every enabled swipe scrolls the list to index 0, whatever action it took.
        listState.scrollTo(0)
        // Only an archive swipe lets the row be dismissed
        return preference == SwipePreference.ARCHIVE
    }
}
