/*
 * A no-argument callback that passes the DiscordAckFYI event to the view model's handle on every
 * call.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

private class ConnectNetworkDiscordAck19(private val viewModel: CNDViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.handle(CNDViewModel.Event.DiscordAckFYI)
  }
}
