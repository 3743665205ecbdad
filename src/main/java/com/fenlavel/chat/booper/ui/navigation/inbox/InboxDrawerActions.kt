package com.fenlavel.chat.booper.ui.navigation.inbox

import androidx.compose.material3.DrawerState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import kotlinx.coroutines.delay

// The launched blocks of the drawer's inbox and settings entries (InboxRefreshAction,
// InboxSettingsAction), like the drawer's other entries: the drawer closes first.

/** The drawer's inbox entry: after the drawer closes and 250 ms pass, the inbox shows without a filter. */
suspend fun closeDrawerAndClearFilter(drawerState: DrawerState, viewModel: InboxViewModel) {
    drawerState.close()
    delay(250)
    viewModel.clearFilter()
}

/** The drawer's settings entry: after the drawer closes, the settings open. */
suspend fun closeDrawerAndOpenSettings(drawerState: DrawerState, navigationState: BeeperNavigationState) {
    drawerState.close()
    navigationState.navigate(TopLevelSettingsDestination)
}
