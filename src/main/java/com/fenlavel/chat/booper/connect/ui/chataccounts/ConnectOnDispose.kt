/*
 * Clears the view model's CND workers when the owning DisposableEffect is disposed, logging before
 * it clears them.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

internal class ConnectOnDispose(private val viewModel: ConnectViewModel) : DisposableEffectResult {
  override fun dispose() {
    logI("ConnectNetworkScreen") { "onDispose called, clearing workers" }
    viewModel.clearCNDWorkers()
  }
}
