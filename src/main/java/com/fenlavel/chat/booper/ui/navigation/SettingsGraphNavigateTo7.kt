package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.BeeperAppState

/**
 * Usable wherever a (BeeperDestination) -> Unit callback is expected; holds only appState.
 */
internal class SettingsGraphNavigateTo7(
    private val appState: BeeperAppState,
) : (BeeperDestination) -> Unit {

    override fun invoke(destination: BeeperDestination) {
        appState.navigateTo(destination)
    }
}
