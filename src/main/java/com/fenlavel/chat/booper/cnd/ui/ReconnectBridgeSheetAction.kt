/*
 * Same as ReconnectBridgeAction: each call sends ReconnectBridge for the given Network to the view
 * model, passing the Context held since construction.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class ReconnectBridgeSheetAction(
    private val viewModel: CNDViewModel,
    private val context: Context,
) : (Network) -> Unit {

    override fun invoke(network: Network) {
        viewModel.handle(CNDViewModel.Event.ReconnectBridge(network), context)
    }
}
