/*
 * Wraps appState as a no-argument () -> Unit callback whose invoke calls appState.navigateBack().
 */
package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.BeeperAppState

internal class SettingsGraphNavigateBack9(
    private val appState: BeeperAppState,
) : () -> Unit {

    override fun invoke() = appState.navigateBack()
}
