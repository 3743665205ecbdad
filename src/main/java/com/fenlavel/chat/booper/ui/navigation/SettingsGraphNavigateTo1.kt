package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.BeeperAppState

/**
 * Callable as a (NavigationDestination) -> Unit, so it can be passed as a navigation callback.
 */
internal class SettingsGraphNavigateTo1(
    private val appState: BeeperAppState,
) : (NavigationDestination) -> Unit {

    override fun invoke(destination: NavigationDestination) {
        appState.navigateTo(destination)
    }
}
