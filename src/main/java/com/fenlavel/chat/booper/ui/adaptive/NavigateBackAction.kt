/*
 * Packs navigateBack and its eight inputs into a no-argument callback that does the back
 * navigation only when it is invoked.
 */
package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.material3.adaptive.ThreePaneScaffoldNavigator
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel

/**
 * Returns the action to navigate back
 */

private fun navigateBackAction(
  clearIntentData: () -> Unit,
  navigator: ThreePaneScaffoldNavigator<Nothing?>,
  hubViewModel: HubViewModel,
  sharedViewModel: SharedViewModel,
  conversationSelection: ConversationSelection,
  selectConversation: (ConversationSelection) -> Unit,
  onBackPressed: () -> Unit,
  backNavigationConversationSelection: MutableState<ConversationSelection>,
): () -> Unit {
  // Building this lambda runs nothing, and each call of it runs navigateBack again.
  // conversationSelection is fixed when the lambda is created, but the MutableState is captured by
  // reference, so its contents at call time apply.
  return {
    navigateBack(
      clearIntentData,
      navigator,
      hubViewModel,
      sharedViewModel,
      conversationSelection,
      selectConversation,
      onBackPressed,
      backNavigationConversationSelection,
    )
  }
}
