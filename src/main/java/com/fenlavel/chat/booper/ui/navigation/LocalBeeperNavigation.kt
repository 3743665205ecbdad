package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading it without a provider fails. Static, so changing the value recomposes the whole subtree.
 */
val LocalBeeperNavigation = staticCompositionLocalOf<BeeperNavigationState> { error("No BeeperNavigationState provided") }

// The same local under the other names that its readers and its provider use.
val LocalBeeperNavigationState = LocalBeeperNavigation
val LocalNavigationState = LocalBeeperNavigation
val LocalNavigationStateHolder = LocalBeeperNavigation
val LocalComposeStateSaver = LocalBeeperNavigation
val LocalNavigator = LocalBeeperNavigation

object NavigationLocals {
    @JvmField val LocalNavigationState = LocalBeeperNavigation
    @JvmField val LOCAL_NAVIGATION_STATE = LocalBeeperNavigation
}

object ComposeStateSaverHolder {
    @JvmField val LocalComposeStateSaver = LocalBeeperNavigation
    @JvmField val localNavigationState = LocalBeeperNavigation
    @JvmField val stateSaver = LocalBeeperNavigation
}
