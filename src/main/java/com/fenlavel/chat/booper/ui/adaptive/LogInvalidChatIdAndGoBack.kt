/*
 * Logs the chatId that could not be parsed under the AdaptiveLayout tag, then passes every
 * navigation input unchanged to navigateBack. The item is used only for the log message.
 */
package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.material3.adaptive.ThreePaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import logging.AppLog

/**
 * Called when the chatId could not be parsed; logs the error and goes back
 */
@Composable
private fun logInvalidChatIdAndGoBack(
  item: ConversationSelection,
  clearIntentData: () -> Unit,
  navigator: ThreePaneScaffoldNavigator<Nothing?>,
  hubViewModel: HubViewModel,
  sharedViewModel: SharedViewModel,
  conversationSelection: ConversationSelection,
  selectConversation: (ConversationSelection) -> Unit,
  onBackPressed: () -> Unit,
  backNavigationConversationSelection: MutableState<ConversationSelection>,
) {
  // Keying on Unit makes the log and the back navigation run once when this call enters
  // composition, not again on each recomposition.
  LaunchedEffect(Unit) {
    AppLog.run {
      tag("AdaptiveLayout")
      error("Failed to parse chatId: \"${item.chatId}\"")
    }
    // Runs only after the error is logged, so the log entry comes before any navigation.
    navigateBack(clearIntentData, navigator, hubViewModel, sharedViewModel, conversationSelection, selectConversation, onBackPressed, backNavigationConversationSelection)
  }
}
