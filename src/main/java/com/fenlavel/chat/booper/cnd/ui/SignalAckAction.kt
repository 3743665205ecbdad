/*
 * Forwards a Boolean acknowledgement flag to the view model as a SignalAck event, whether true or
 * false.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class SignalAckAction(private val viewModel: CNDViewModel) : (Boolean) -> Unit {

    override fun invoke(acknowledged: Boolean) {
        viewModel.handle(CNDViewModel.Event.SignalAck(acknowledged))
    }
}
