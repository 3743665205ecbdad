/*
 * Composable body for a row slot with two variants. Variant 0 shows the inbox search header; any
 * other variant draws the swipe background of a chat row. In the swipe branch, settingsState holds
 * a ChatItem and expandedState holds a Boolean. The unread, archived, pinned and muted flags are
 * each kept in a remembered state seeded from the item. Each is then read through a derivedStateOf
 * that also uses expandedState and settingsState. The four results go to SwipeBackground along
 * with the swipe direction.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.hj_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import chats.ChatItem
import com.fenlavel.chat.booper.connect.ui.ConnectStateLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsStateLambda
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.ComposeStateLambda
import com.fenlavel.compose.SwipeBackground
import com.fenlavel.compose.SwipePreferences
import com.fenlavel.datastore.BooperDataStore

class InboxRowSlotContent(
    @JvmField val mode: Any?,
    @JvmField val actions: Any?,
    @JvmField val settingsState: MutableState<Any?>,
    @JvmField val expandedState: State<Any?>,
    @JvmField val variant: Int,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        when (variant) {
            0 -> {
                val inboxMode = mode as InboxMode
                val toggleCallback = actions as (Any?) -> Any?
                val currentExpandedState = expandedState as MutableState<Any?>

                // These are remembered with no key, so each helper is built once per composition
                // position and keeps the settingsState instance it captured first.
                val isTypingState = remember { StateSetter(settingsState, 2) }
                val onExpandToggle = remember { StateUpdater(settingsState, 2) }
                // In this branch settingsState.value is read as a Boolean, unlike the ChatItem it
                // holds in the other branch.
                scope.InboxSearchHeader(
                    inboxMode,
                    toggleCallback,
                    isTypingState,
                    onExpandToggle,
                    settingsState.value as Boolean,
                    currentExpandedState,
                )
            }
            else -> {
                val dismissState = mode as SwipeToDismissBoxState
                val rowCallbacks = actions as SwipePreferences

                // Seeded from isUnread at first composition. The unkeyed remember keeps this same
                // state object, so later changes to the item do not seed it again.
                val expandedIndex = remember {
                    mutableStateOf((settingsState.value as ChatItem).isUnread())
                }
                // Example: the row rests at Settled and a swipe is heading to EndToStart, so state
                // becomes EndToStart and the background shows the end-to-start preference before
                // the swipe settles.
                var state = dismissState.currentValue
                val targetState = dismissState.targetValue
                // While a swipe is heading somewhere, show the target instead of the resting value.
                if (targetState != SwipeToDismissBoxValue.Settled) {
                    state = targetState
                }

                // Rebuilt each time the Boolean in expandedState changes.
                val dialogForMode = remember(expandedState.value as Boolean) {
                    derivedStateOf(ChatAccountsStateLambda(expandedState, 3, settingsState, expandedIndex))
                }

                val onDialogDismiss = remember {
                    mutableStateOf((settingsState.value as ChatItem).isArchived)
                }
                // Keyed on the item's current isArchived, so a change to that flag builds a new
                // derived state. The pinned and muted pairs below follow the same pattern.
                val onDialogDismiss2 = remember((settingsState.value as ChatItem).isArchived) {
                    derivedStateOf(ConnectStateLambda(expandedState, 5, settingsState, onDialogDismiss))
                }

                val onDialogDismiss3 = remember {
                    mutableStateOf((settingsState.value as ChatItem).isPinned)
                }
                val teamDialogState = remember((settingsState.value as ChatItem).isPinned) {
                    derivedStateOf(hj_2(expandedState, settingsState, onDialogDismiss3, 3))
                }

                val onTeamDialogDismiss = remember {
                    mutableStateOf((settingsState.value as ChatItem).isMuted)
                }
                val onCreateChatClick = remember((settingsState.value as ChatItem).isMuted) {
                    derivedStateOf(ComposeStateLambda(expandedState, 1, settingsState, onTeamDialogDismiss))
                }

                // Settled maps to DISABLED; each swipe direction uses the preference configured
                // for that direction in SwipePreferences.
                val direction = when (state) {
                    SwipeToDismissBoxValue.Settled -> BooperDataStore.SwipePreference.DISABLED
                    SwipeToDismissBoxValue.StartToEnd -> rowCallbacks.startToEnd
                    SwipeToDismissBoxValue.EndToStart -> rowCallbacks.endToStart
                }

                // state and targetState are equal while a swipe is heading somewhere, and differ
                // only while the row returns to Settled from a direction. Reading the four derived
                // values here makes this composable recompose when any of them changes.
                SwipeBackground(
                    state,
                    targetState,
                    direction,
                    dialogForMode.value as Boolean,
                    onDialogDismiss2.value as Boolean,
                    teamDialogState.value as Boolean,
                    onCreateChatClick.value as Boolean,
                )
            }
        }
    }
}
