/*
 * Shows the image-pack settings screen as a titled settings surface whose body is
 * ImagePackContent, given the sticker provider's Ready state (or null) and every callback. It
 * keeps no state of its own. Pack creation, renaming, enabling, removal, deletion and sticker
 * configuration are all reported upward through the lambdas, so the caller owns every change and
 * decides what to re-render.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import android.net.Uri
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.StickerProvider

internal object ImagePackSettings {
    @Composable
    fun Content(
        state: StickerProvider.State.Ready?,
        addStickerToImagePack: (Uri, String, String?, String?, ImagePackUsage?) -> Unit,
        onConfigureImagePackSticker: (StickerPickerItem?) -> Unit,
        onImagePackGlobalEnabledChanged: (StickerPackSection, Boolean) -> Unit,
        onAddStickerToImagePack: (Any?, Any?) -> Unit,
        onEditImagePackName: (StickerPackSection, String, Boolean, Boolean) -> Unit,
        onCreateImagePack: (String, Boolean, Boolean) -> Unit,
        onRemoveImagePackRoom: (StickerPackSection) -> Unit,
        onDeleteImagePackForEveryone: (StickerPackSection) -> Unit,
        onImagePackConfigDismissed: () -> Unit,
        onImagePackShortcodeChanged: (String) -> Unit,
        onImagePackDescriptionChanged: (String) -> Unit,
        onImagePackSaveClicked: () -> Unit,
        onImagePackDeleteClicked: () -> Unit,
        onChatAccountsClicked: () -> Unit,
        onBackPressed: () -> Unit,
    ) {
        // The back action is wrapped in a new lambda that simply forwards to onBackPressed. The
        // surface title comes from a string resource, so it follows the device locale.
        TitledSettingsSurface(
            title = stringResource(R.string.pref_image_packs_title),
            onBackPressed = { onBackPressed() },
        ) {
            // Arguments are positional, so their order must match ImagePackContent's parameter
            // list. That order is not the order Content declares them in: the dialog callbacks
            // come right after state here. Swapping two lambdas of the same type, such as the two
            // (String) -> Unit handlers, would still compile but would wire the wrong action.
            ImagePackContent(
                state,
                onImagePackConfigDismissed,
                onImagePackShortcodeChanged,
                onImagePackDescriptionChanged,
                onImagePackSaveClicked,
                onImagePackDeleteClicked,
                addStickerToImagePack,
                onConfigureImagePackSticker,
                onImagePackGlobalEnabledChanged,
                onAddStickerToImagePack,
                onEditImagePackName,
                onCreateImagePack,
                onRemoveImagePackRoom,
                onDeleteImagePackForEveryone,
                onChatAccountsClicked,
            )
        }
    }
}
