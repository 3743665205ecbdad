/*
 * Cleanup for a Compose disposable effect, where kind selects which cleanup runs on target.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.fenlavel.stickers.StickerViewModelOwner

class DisposableCallback(val target: Any?, val kind: Int) : DisposableEffectResult {

  @Suppress("UNCHECKED_CAST")
  override fun dispose() {
    when (kind) {
      // Kind 0 expects a Boolean state and sets it false; other kinds close the sticker owner's
      // session.
      0 -> (target as MutableState<Boolean>).value = false
      else -> (target as StickerViewModelOwner).session.close()
    }
  }
}
