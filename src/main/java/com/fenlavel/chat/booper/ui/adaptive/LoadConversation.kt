/*
 * Suspends the caller until the conversation view model's load call returns.
 */
package com.fenlavel.chat.booper.ui.adaptive

import com.fenlavel.conversation.ui.ConversationViewModel

private suspend fun loadConversation(conversationViewModel: ConversationViewModel) {
  conversationViewModel.load()
}
