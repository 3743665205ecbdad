package com.fenlavel.chat.booper.ui.navigation.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.chat.booper.settings.ImagePackSettings
import com.fenlavel.chat.booper.settings.StickerScreenViewModel
import com.fenlavel.chat.booper.settings.StickerSettingsScreen
import com.fenlavel.chat.booper.ui.navigation.LocalSettingsNavAction
import com.fenlavel.media.sticker.StickerProvider
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Image pack settings route. Every edit callback is forwarded directly to the provider instance
 * built here.
 */
@Composable
fun ImagePacksRoute() {
    val settingsNavAction = LocalSettingsNavAction.current
    val scope = rememberCoroutineScope()
    // The provider runs in this composition's coroutine scope, so its work is cancelled when the
    // route leaves composition.
    val stickerProvider = koinInject<StickerProvider>(
        qualifier = named("imagePackSettingsStickerProvider"),
        parameters = { parametersOf(scope) },
    )
    // Keyed on the instance, so a replaced provider is stopped, as is the last one when the route
    // leaves composition.
    DisposableEffect(stickerProvider) {
        onDispose { stickerProvider.stop() }
    }
    // Collects only while the lifecycle is at least STARTED; otherwise the last value is kept.
    val stickerState by stickerProvider.uiState.collectAsStateWithLifecycle()

    ImagePackSettings(
        // Falls back to an empty ready state until the provider is ready.
        state = stickerState as? StickerProvider.State.Ready ?: StickerProvider.State.Ready(),
        onUploadSticker = StickerPackUploadCallback(settingsNavAction),
        onSelectSticker = stickerProvider::configureSticker,
        onToggleGlobalPack = stickerProvider::setPackGloballyEnabled,
        onUseAllPacksChange = { _, _ -> },
        onSavePackDetails = stickerProvider::updatePackDetails,
        onCreatePackRoom = stickerProvider::createDedicatedImagePackRoom,
        onLeavePack = stickerProvider::leaveImagePackRoom,
        onDeletePackForEveryone = stickerProvider::deletePackForEveryone,
        onClearSelection = { stickerProvider.clearSelection() },
        onSelectedStickerTitleChange = stickerProvider::updateSelectedStickerShortcode,
        onSelectedStickerDescriptionChange = stickerProvider::updateSelectedStickerDescription,
        onSaveSelectedStickerDetails = stickerProvider::saveSelectedStickerDetails,
        onDeleteSelectedSticker = stickerProvider::deleteSelectedSticker,
        onNavigateHome = { settingsNavAction.navigateToHome() },
        onNavigateToAccounts = { settingsNavAction.navigateToAccounts() },
    )
}

@Composable
fun StickerScreen() {
    val settingsNavAction = LocalSettingsNavAction.current
    // Unlike the provider above, the view model outlives this composition and is held by the
    // current ViewModelStoreOwner.
    val viewModel = koinViewModel<StickerScreenViewModel>()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    StickerSettingsScreen(
        state = state,
        onSearchQueryChanged = { viewModel.updateSearchQuery(it) },
        onStickerSelected = { first, second -> viewModel.onStickerSelected(first, second) },
        onNavigateToProfile = { first, second -> settingsNavAction.navigateToProfile(first, second) },
        onNavigateHome = { settingsNavAction.navigateToHome() },
        onNavigateToOnboarding = { settingsNavAction.navigateToOnboarding() },
    )
}
