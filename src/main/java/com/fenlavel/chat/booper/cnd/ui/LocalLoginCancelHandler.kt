/*
 * Exposes a (Network.Local) -> Unit callback that reports cancelling a local login to the view
 * model as a CancelLocalLogin event.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.Event

class LocalLoginCancelHandler(
    private val viewModel: CNDViewModel
) : (Network.Local) -> Unit {
    override fun invoke(local: Network.Local) {
        viewModel.handle((Event.CancelLocalLogin(local)))
    }
}
