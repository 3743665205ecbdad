/*
 * Wraps appState as a (NavigationDestination) -> Unit callback, and each invoke passes the given
 * destination unchanged to appState.navigateTo.
 */
package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.BeeperAppState

internal class SettingsGraphNavigateTo15(
    private val appState: BeeperAppState,
) : (NavigationDestination) -> Unit {

    override fun invoke(destination: NavigationDestination) {
        appState.navigateTo(destination)
    }
}
