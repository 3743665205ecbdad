/*
 * Two-argument callback that reports a toggled bridge setting to the view model.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.model.BridgeSetting
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class SettingToggledAction(private val viewModel: CNDViewModel) : (Network, BridgeSetting) -> Unit {

    override fun invoke(network: Network, setting: BridgeSetting) {
        // Only the network's bridgeKey goes into the event, so the rest of the Network object is
        // not forwarded.
        viewModel.handle(CNDViewModel.Event.SettingToggled(network.bridgeKey, setting))
    }
}
