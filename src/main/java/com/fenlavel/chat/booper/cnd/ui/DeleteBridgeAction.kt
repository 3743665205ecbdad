/*
 * Sends a DeleteBridge event carrying the given Network to the view model; unlike the reconnect
 * actions, it passes no Context.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class DeleteBridgeAction(private val viewModel: CNDViewModel) : (Network) -> Unit {

    override fun invoke(network: Network) {
        viewModel.handle(CNDViewModel.Event.DeleteBridge(network))
    }
}
