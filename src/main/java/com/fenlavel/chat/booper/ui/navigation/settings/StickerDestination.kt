/*
 * Two composable settings routes for stickers and image packs, both reading navigation from the
 * local navigation state. ImagePacksRoute gets a StickerProvider from Koin under a named
 * qualifier, passing it this composition's coroutine scope. It stops the provider on dispose,
 * collects its state and hands most pack and sticker edits straight to provider methods.
 * StickerScreen uses a Koin view model instead. Both send additions through
 * StickerPackUploadCallback, back presses to goBack, and chat account clicks to
 * ChatAccountsDestination.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.chat.booper.settings.ImagePackSettings
import com.fenlavel.chat.booper.settings.StickerScreenViewModel
import com.fenlavel.chat.booper.settings.StickerSettingsScreen
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigationState as LocalSettingsNavAction
import com.fenlavel.media.sticker.StickerProvider
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@Composable
fun ImagePacksRoute() {
    val settingsNavAction = LocalSettingsNavAction.current
    // The scope belongs to this composition, so coroutines the provider launches in it are
    // cancelled when the route leaves composition.
    val scope = rememberCoroutineScope()
    val stickerProvider = koinInject<StickerProvider>(
        qualifier = named("imagePackSettingsStickerProvider"),
        parameters = { parametersOf(scope) },
    )
    // Keyed on the provider, so if Koin returns a different instance, the old one is stopped
    // before the new effect starts; otherwise stop runs once when the route is disposed.
    DisposableEffect(stickerProvider) {
        onDispose { stickerProvider.stop() }
    }
    // Collection pauses while the lifecycle is below STARTED, so stickerState keeps its last value
    // in the background.
    val stickerState by stickerProvider.uiState.collectAsStateWithLifecycle()

    ImagePackSettings.Content(
        // Falls back to an empty ready state until the provider is ready.
        state = stickerState as? StickerProvider.State.Ready ?: StickerProvider.State.Ready(),
        addStickerToImagePack = StickerPackUploadCallback(settingsNavAction),
        onConfigureImagePackSticker = stickerProvider::setSelectedSticker,
        onImagePackGlobalEnabledChanged = stickerProvider::setPackGloballyEnabled,
        onAddStickerToImagePack = { _, _ -> },
        onEditImagePackName = stickerProvider::updatePackDetails,
        onCreateImagePack = stickerProvider::createDedicatedImagePackRoom,
        onRemoveImagePackRoom = stickerProvider::leaveImagePackRoom,
        onDeleteImagePackForEveryone = stickerProvider::deletePackForEveryone,
        onImagePackConfigDismissed = { stickerProvider.clearSelection() },
        onImagePackShortcodeChanged = stickerProvider::updateSelectedStickerShortcode,
        onImagePackDescriptionChanged = stickerProvider::updateSelectedStickerDescription,
        onImagePackSaveClicked = stickerProvider::saveSelectedStickerDetails,
        onImagePackDeleteClicked = stickerProvider::deleteSelectedSticker,
        onBackPressed = { settingsNavAction.goBack() },
        onChatAccountsClicked = { settingsNavAction.navigate(ChatAccountsDestination()) },
    )
}

@Composable
fun StickerScreen() {
    val settingsNavAction = LocalSettingsNavAction.current
    // Unlike the provider above, the view model is held by the current ViewModelStoreOwner and
    // outlives recomposition.
    val viewModel = koinViewModel<StickerScreenViewModel>()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    StickerSettingsScreen(
        state = state,
        editMode = { viewModel.setEditMode(it) },
        deleteSticker = { roomId, uri -> viewModel.deleteSticker(uri, roomId) },
        addSticker = { uri, roomId -> StickerPackUploadCallback(settingsNavAction)(uri, roomId, null, null, null) },
        onChatAccountsClicked = { settingsNavAction.navigate(ChatAccountsDestination()) },
        onBackPressed = { settingsNavAction.goBack() },
    )
}
