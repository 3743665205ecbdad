/*
 * Acts as a callback taking a confirmation flag and an accept action. It clears the chat preview
 * cache on CoroutineScopes.dispatcher through runWithSpinner, which receives both state holders,
 * then calls accept.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.inbox.ChatPreviewRepository
import kotlinx.coroutines.CoroutineScope

class DevToolsEffect(
  val chatPreviewRepository: ChatPreviewRepository,
  val coroutineScope: CoroutineScope,
  val cacheActionState: MutableState<*>,
  val cacheActionRunningState: MutableState<*>
) : (Boolean, () -> Unit) -> Unit {
  override fun invoke(confirmed: Boolean, accept: () -> Unit) {
    coroutineScope.runWithSpinner(
      cacheActionState, cacheActionRunningState,
      CoroutineScopes.dispatcher,
      block = {
        chatPreviewRepository.clearCache()
      }
    )
    // Runs right after runWithSpinner returns, whether or not the cache clearing has finished by
    // then.
    accept()
  }
}
