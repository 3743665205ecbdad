package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.BeeperAppState

/**
 * Callable as a (BeeperDestination) -> Unit, so it can be passed as a navigation callback.
 */
internal class SettingsGraphNavigateTo1(
    private val appState: BeeperAppState,
) : (BeeperDestination) -> Unit {

    override fun invoke(destination: BeeperDestination) {
        appState.navigateTo(destination)
    }
}
