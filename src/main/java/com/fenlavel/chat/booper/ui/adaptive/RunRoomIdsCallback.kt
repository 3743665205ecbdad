/*
 * Moves the onRoomIdsReceived call onto AppDispatchers.IO and suspends the caller until it
 * finishes. Its result is returned because the return type is inferred from withContext, and any
 * exception it throws reaches the caller.
 */
package com.fenlavel.chat.booper.ui.adaptive

import android.content.Context
import androidx.compose.material3.adaptive.ThreePaneScaffoldNavigator
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.core.AppDispatchers
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Switches to the app dispatcher and runs [onRoomIdsReceived] there.
 */
private suspend fun runRoomIdsCallback(
  testSlowConvoOpen: Boolean,
  sharedViewModel: SharedViewModel,
  item: ConversationSelection,
  scope: CoroutineScope,
  navigator: ThreePaneScaffoldNavigator<Nothing?>,
  conversationSelection: ConversationSelection,
  selectConversation: (ConversationSelection) -> Unit,
  bubbled: Boolean,
  context: Context,
  clearIntentData: () -> Unit,
  hubViewModel: HubViewModel,
  onBackPressed: () -> Unit,
  backNavigationConversationSelection: MutableState<ConversationSelection>,
) = withContext(AppDispatchers.IO) {
  // The thirteen arguments are forwarded in declaration order. Callbacks such as
  // selectConversation or onBackPressed run on the IO dispatcher if onRoomIdsReceived calls them
  // directly. scope is only passed along here, not launched into.
  onRoomIdsReceived(
    testSlowConvoOpen,
    sharedViewModel,
    item,
    scope,
    navigator,
    conversationSelection,
    selectConversation,
    bubbled,
    context,
    clearIntentData,
    hubViewModel,
    onBackPressed,
    backNavigationConversationSelection,
  )
}
