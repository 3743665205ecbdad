/*
 * Each call packs the username and password, in that order, into a SubmitDiscordCredentials event
 * and passes it to the view model's handle.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

private class ConnectNetworkSubmitDiscordCredentials(private val viewModel: CNDViewModel) :
  (String, String) -> Unit {
  override fun invoke(username: String, password: String) {
    viewModel.handle(CNDViewModel.Event.SubmitDiscordCredentials(username, password))
  }
}
