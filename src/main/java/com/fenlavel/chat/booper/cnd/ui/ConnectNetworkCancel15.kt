/*
 * A no-argument callback that passes the Cancel event to the view model's handle each time it is
 * invoked.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

private class ConnectNetworkCancel15(private val viewModel: CNDViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.handle(CNDViewModel.Event.Cancel)
  }
}
