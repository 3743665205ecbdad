package com.fenlavel.chat.booper.ui.navigation.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.chat.booper.settings.StickerScreenViewModel
import com.fenlavel.chat.booper.settings.StickerSettingsScreen
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigationState as LocalSettingsNavAction
import org.koin.compose.viewmodel.koinViewModel

// StickerDestination.kt's personal stickers route, moved here unchanged (SettingsNavigationRegistrar's
// entry shows it).

@Composable
fun StickerScreen() {
    val settingsNavAction = LocalSettingsNavAction.current
    // Unlike ImagePacksRoute's provider, the view model outlives this composition and is held by the
    // current ViewModelStoreOwner.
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
