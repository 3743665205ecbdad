package com.fenlavel.chat.booper.settings

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ImagePackSettingsSheet
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPicker
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.StickerProvider

/**
 * The image packs page's body: every pack of the account's image pack rooms in the sticker picker's
 * settings form (creators, empty packs, creating and removing packs, importing through the chat
 * accounts), and the sheet of the sticker picked for editing. The picker hands sticker and emote
 * flags in the other order than the provider takes them, so they are swapped here, as the composer's
 * picker does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ImagePackContent(
    state: StickerProvider.State.Ready?,
    onImagePackConfigDismissed: () -> Unit,
    onImagePackShortcodeChanged: (String) -> Unit,
    onImagePackDescriptionChanged: (String) -> Unit,
    onImagePackSaveClicked: () -> Unit,
    onImagePackDeleteClicked: () -> Unit,
    addStickerToImagePack: (Uri, String, String?, String?, ImagePackUsage?) -> Unit,
    onConfigureImagePackSticker: (StickerPickerItem?) -> Unit,
    onImagePackGlobalEnabledChanged: (StickerPackSection, Boolean) -> Unit,
    onAddStickerToImagePack: (Any?, Any?) -> Unit,
    onEditImagePackName: (StickerPackSection, String, Boolean, Boolean) -> Unit,
    onCreateImagePack: (String, Boolean, Boolean) -> Unit,
    onRemoveImagePackRoom: (StickerPackSection) -> Unit,
    onDeleteImagePackForEveryone: (StickerPackSection) -> Unit,
    onChatAccountsClicked: () -> Unit,
) {
    if (state == null) {
        Box(Modifier.fillMaxWidth().height(300.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    StickerPicker(
        packs = state.stickerPacks,
        showHeader = true,
        showImportButton = true,
        canCreatePack = true,
        canRemovePacks = true,
        showCreators = true,
        showEmptyPacks = true,
        // The picker hands the pack's room and state key; the sticker maker also takes its pack id.
        createSticker = { uri, roomId, stateKey, _, usage ->
            val pack = state.stickerPacks.firstOrNull { it.roomId == roomId && it.stateKey == stateKey }
            addStickerToImagePack(uri, roomId, pack?.packId, stateKey, usage)
        },
        onStickerPicked = { _, item -> onConfigureImagePackSticker(item) },
        onStickerLongPressed = onConfigureImagePackSticker,
        onGlobalEnabledChanged = onImagePackGlobalEnabledChanged,
        onAddSticker = { pack, pickImage ->
            onAddStickerToImagePack(pack, pickImage)
            pickImage()
        },
        onEditPackName = { pack, name, asSticker, asEmote -> onEditImagePackName(pack, name, asEmote, asSticker) },
        onCreateImagePack = { name, asSticker, asEmote -> onCreateImagePack(name, asEmote, asSticker) },
        onImportPack = onChatAccountsClicked,
        onRemovePack = onRemoveImagePackRoom,
        onDeletePackForEveryone = onDeleteImagePackForEveryone,
    )
    if (state.selectedSticker != null) {
        ImagePackSettingsSheet(
            sheetState = sheetState,
            usage = null,
            onDismissRequest = onImagePackConfigDismissed,
            onPerRoomChecked = {},
            perRoomChecked = false,
            showPerRoom = false,
            stickerPack = state.selectedStickerEditor,
            onShortcodeChange = onImagePackShortcodeChanged,
            onDescriptionChange = onImagePackDescriptionChanged,
            onSave = onImagePackSaveClicked,
            onDeleteClicked = onImagePackDeleteClicked,
        )
    }
}
