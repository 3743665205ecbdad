/*
 * Starts a webview login by passing the chosen network and its url to the view model as one
 * InitiateWebviewLogin event.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.Event

class WebviewLoginInitiateHandler(
    private val viewModel: CNDViewModel,
    private val context: Context
) : (Network, String) -> Unit {
    override fun invoke(
        network: Network,
        url: String
    ) {
        // The held Context travels with the event in the same handle call.
        viewModel.handle(
            Event.InitiateWebviewLogin(network, url),
            context
        )
    }
}
