/*
 * Closes the drawer, logs a "Settings Opened" analytics event, then navigates to the top-level
 * settings destination through the navigate callback it is given.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import androidx.compose.material3.DrawerState
import androidx.navigation.NavOptionsBuilder
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination

internal suspend fun drawerSettingsEffect(drawerState: DrawerState, sharedViewModel: SharedViewModel, navigate: (NavigationDestination, NavOptionsBuilder.() -> Unit) -> Unit) {
    drawerState.close()
    sharedViewModel.analytics.logEvent("Settings Opened")
    // The empty builder lambda passes no extra navigation options to the callback.
    navigate(TopLevelSettingsDestination) {}
}
