/*
 * Forwards the given Network to the view model as a DynamicAck event; the call passes no Context.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class DynamicAckAction(private val viewModel: CNDViewModel) : (Network) -> Unit {

    override fun invoke(network: Network) {
        viewModel.handle(CNDViewModel.Event.DynamicAck(network))
    }
}
