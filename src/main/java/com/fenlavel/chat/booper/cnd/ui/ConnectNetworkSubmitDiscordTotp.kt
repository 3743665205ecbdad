/*
 * Each call wraps the given code in a SubmitDiscordTOTP event and passes it to the view model's
 * handle.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

private class ConnectNetworkSubmitDiscordTotp(private val viewModel: CNDViewModel) :
  (String) -> Unit {
  override fun invoke(code: String) {
    viewModel.handle(CNDViewModel.Event.SubmitDiscordTOTP(code))
  }
}
