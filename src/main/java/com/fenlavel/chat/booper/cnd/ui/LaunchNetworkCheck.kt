package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

/**
 * Top-level lambda function for [ConnectNetworkScreen] Network Check.
 *
 * Checks available networks; the screen runs this from a coroutine.
 *
 * @param viewModel  viewModel to use for handling action.
 */
internal fun launchNetworkCheck (
  viewModel: CNDViewModel
) {
  // Only forwards; nothing is returned to the caller.
  viewModel.checkAvailableNetworks()
}
