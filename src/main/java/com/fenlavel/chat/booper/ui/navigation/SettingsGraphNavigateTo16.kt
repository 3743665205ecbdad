package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.BeeperAppState

/**
 * Usable wherever a (NavigationDestination) -> Unit callback is expected; holds only appState.
 */
internal class SettingsGraphNavigateTo16(
    private val appState: BeeperAppState,
) : (NavigationDestination) -> Unit {

    override fun invoke(destination: NavigationDestination) {
        appState.navigateTo(destination)
    }
}
