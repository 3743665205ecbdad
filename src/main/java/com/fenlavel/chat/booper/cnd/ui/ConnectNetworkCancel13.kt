/*
 * A no-argument callback that sends the Cancel event to the view model's handle on every call.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

private class ConnectNetworkCancel13(private val viewModel: CNDViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.handle(CNDViewModel.Event.Cancel)
  }
}
