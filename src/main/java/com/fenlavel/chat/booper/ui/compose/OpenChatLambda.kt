/*
 * Wraps chatId and extra in a Pair and calls openChat with null for both remaining arguments.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.shared.SharedViewModel

internal class OpenChatLambda(private val sharedViewModel: SharedViewModel): (String, String?) -> Unit {
  override operator fun invoke(chatId: String, extra: String?) {
    sharedViewModel.openChat(Pair(chatId,extra),null,null)
  }
}
