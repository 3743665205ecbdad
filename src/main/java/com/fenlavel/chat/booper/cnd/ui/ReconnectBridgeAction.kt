/*
 * Wraps the given Network in a ReconnectBridge event and hands it to the view model together with
 * the captured Context.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class ReconnectBridgeAction(
    private val viewModel: CNDViewModel,
    private val context: Context,
) : (Network) -> Unit {

    override fun invoke(network: Network) {
        viewModel.handle(CNDViewModel.Event.ReconnectBridge(network), context)
    }
}
