/*
 * Wraps a lambda as a DisposableEffectResult, running it when the owning DisposableEffect is
 * disposed.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.runtime.DisposableEffectResult

class DisposeCallback(private val onDispose: () -> Unit) : DisposableEffectResult {
  override fun dispose() {
    onDispose()
  }
}
