/*
 * Callback matching SettingToggledAction that sends a SettingToggled event to the view model.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.model.BridgeSetting
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class SettingToggledSheetAction(private val viewModel: CNDViewModel) : (Network, BridgeSetting) -> Unit {

    override fun invoke(network: Network, setting: BridgeSetting) {
        // The event is keyed by network.bridgeKey alone, so the other Network fields never reach
        // the view model.
        viewModel.handle(CNDViewModel.Event.SettingToggled(network.bridgeKey, setting))
    }
}
