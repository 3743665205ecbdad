/*
 * Asks the view model to load the sub-networks of the network and account shown in the open
 * account details sheet.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

internal fun loadSubNetworksFor(viewModel: ConnectViewModel, currentSheetState: AccountScreenNavState.AccountDetails) {
  viewModel.loadSubNetworks(
    network = currentSheetState.info.chatNetwork,
    account = currentSheetState.info.account,
  )
}
