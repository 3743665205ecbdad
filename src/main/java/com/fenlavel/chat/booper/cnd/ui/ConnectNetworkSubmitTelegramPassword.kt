/*
 * Each call wraps the given password in a SubmitTelegramPassword event and passes it to the view
 * model's handle.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

private class ConnectNetworkSubmitTelegramPassword(private val viewModel: CNDViewModel) :
  (String) -> Unit {
  override fun invoke(password: String) {
    viewModel.handle(CNDViewModel.Event.SubmitTelegramPassword(password))
  }
}
