/*
 * Behaves like DeleteBridgeAction: each call wraps the given Network in a DeleteBridge event for
 * the view model.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class DeleteBridgeSheetAction(private val viewModel: CNDViewModel) : (Network) -> Unit {

    override fun invoke(network: Network) {
        viewModel.handle(CNDViewModel.Event.DeleteBridge(network))
    }
}
