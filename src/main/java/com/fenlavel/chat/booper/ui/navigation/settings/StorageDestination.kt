/*
 * StorageRoute shows the storage settings screen. It gets its view model from Koin, refreshes the
 * storage info once on entry, and passes the collected UI state and the view model's actions to
 * StorageSettingsContent. Back presses call pop on LocalComposeStateSaver. StorageDestination is
 * this screen's route in the settings graph.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.fenlavel.chat.booper.settings.StorageScreenViewModel
import com.fenlavel.chat.booper.settings.StorageSettingsContent
import com.fenlavel.chat.booper.ui.compose.StorageCacheWorkEnqueuer
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import org.koin.compose.viewmodel.koinViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun StorageRoute() {
    val navigation = LocalComposeStateSaver.current
    // Resolved through Koin and kept across recompositions for the current view model store owner.
    val viewModel = koinViewModel<StorageScreenViewModel>()
    // Delegated read: each new uiState emission recomposes this route with the latest value.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the refresh runs once when the route enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateStorageInfo()
    }

    StorageSettingsContent(
        state = uiState,
        clearStorage = viewModel::clearStorage,
        clearRoom = viewModel::clearRoom,
        setCacheCleanupSetting = viewModel::setCacheCleanupSetting,
        setAllowLocalBridgeMediaDeletion = viewModel::setAllowLocalBridgeMediaDeletion,
        pruneStorage = StorageCacheWorkEnqueuer(viewModel),
        onBackPressed = navigation::pop,
    )
}

@Serializable
data object StorageDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.SETTINGS
}
