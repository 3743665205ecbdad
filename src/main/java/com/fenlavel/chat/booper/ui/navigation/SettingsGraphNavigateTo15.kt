package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.BeeperAppState

/**
 * The destination is passed through unchanged to appState.navigateTo.
 */
internal class SettingsGraphNavigateTo15(
    private val appState: BeeperAppState,
) : (BeeperDestination) -> Unit {

    override fun invoke(destination: BeeperDestination) {
        appState.navigateTo(destination)
    }
}
