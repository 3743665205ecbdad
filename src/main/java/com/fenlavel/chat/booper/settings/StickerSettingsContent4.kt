/*
 * Renders the sticker-pack management screen. StickerSettingsScreen wraps StickerSettingsContent2
 * in a titled surface and drives the back handler, the toolbar action and the content host from
 * one flag, state.edit. stickerPackItems adds grid entries for each pack: a full-width header
 * keyed by room id, then one thumbnail cell per sticker URI keyed by its string. Each header
 * registers its own image picker and hands it to StickerPackRow, and the picked URI goes to
 * onStickerPicked. In edit mode every cell shows an animated delete overlay that reports the
 * sticker URI to onDeleteSticker.
 */
package com.fenlavel.chat.booper.settings

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.compose.Avatar
import com.fenlavel.conversation.model.AttachmentViewModel as MediaViewModel
import com.fenlavel.conversation.model.resolveAvatar as roomAvatarModel
import com.fenlavel.conversation.ui.components.content.util.ThumbnailContent
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.DefaultStickerSize as StickerItemSize
import com.fenlavel.database.persistent.stickers.StickerPackInfo
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import org.koin.compose.viewmodel.koinViewModel

/**
 * Top-level composable for the sticker-pack management settings screen.
 */
@Composable
fun StickerSettingsScreen(
    state: StickerScreenViewModel.ViewState,
    editMode: (Boolean) -> Unit,
    deleteSticker: (roomId: String, uri: Uri) -> Unit,
    addSticker: (uri: Uri, roomId: String) -> Unit,
    onChatAccountsClicked: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // While editing, the back gesture leaves edit mode instead of the screen.
    BackHandler(state.edit) { editMode(false) }
    // The title is chosen from the LabsPrefs.shareableImagePacks value read during composition.
    // The toolbar action gets state.edit as its loading flag, and its click turns edit mode on.
    TitledSettingsSurface(
        title = stringResource(
            if (readValue(LabsPrefs.shareableImagePacks)) {
                R.string.legacy_personal_stickers_section
            } else {
                R.string.pref_category_stickers
            },
        ),
        onBackPressed = { onBackPressed() },
        actions = {
            ListUtils(loading = state.edit, onClick = { editMode(true) })
        },
        body = {
            ScreenContentHost(state.edit) {
                // deleteSticker takes the room id first, while addSticker takes the URI first.
                // Callers must keep these argument orders apart.
                StickerSettingsContent2(
                    state = state,
                    addSticker = addSticker,
                    onChatAccountsClicked = onChatAccountsClicked,
                    deleteSticker = deleteSticker,
                )
            }
        },
    )
}

/**
 * Header row of a sticker pack: avatar, pack name and a button that opens the image picker.
 */
@Composable
fun StickerPackRow(
    modifier: Modifier,
    pack: StickerPackInfo,
    launcher: ActivityResultLauncher<PickVisualMediaRequest>,
) {
    // The fixed 56dp height keeps the header the same size whether or not the avatar is drawn.
    Row(
        modifier = modifier.height(56.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is drawn only when there is a non-blank avatar URL or at least one hero.
        // Otherwise the row starts with the title.
        if (!pack.avatarUrl.isNullOrBlank() || !pack.heroes.isNullOrEmpty()) {
            Avatar(roomAvatarModel(pack.avatarUrl, pack.heroes), null, fallbackText = pack.roomId)
        }
        // The title falls back to roomId when roomTitle is null. weight(1f) gives the text all
        // remaining width, so the add button stays at the end, and long names are cut to one
        // ellipsized line.
        Text(
            text = pack.roomTitle ?: pack.roomId,
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge,
        )
        // Opens the picker limited to images. The result arrives in the callback registered in
        // stickerPackItems, not here.
        IconButton(
            onClick = { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}

/**
 * Adds a full-width header for [pack] followed by one grid cell per sticker in [stickers].
 */
fun LazyGridScope.stickerPackItems(
    editMode: Boolean,
    pack: StickerPackInfo,
    stickers: List<Uri>,
    onDeleteSticker: (Uri) -> Unit,
    onStickerPicked: (Uri) -> Unit,
) {
    // Lazy grid keys must be unique across the whole grid. Pack room ids and sticker URI strings
    // share that key space.
    item(key = pack.roomId, span = { GridItemSpan(maxLineSpan) }) {
        // Registering the launcher inside the item gives each pack header its own launcher. A
        // cancelled pick returns null and is ignored.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) onStickerPicked(uri)
        }
        StickerPackRow(Modifier, pack, launcher)
    }
    // Each cell gets its own Koin view model keyed by the URI string. Its parameters come from
    // StickerUriAction, remembered per URI.
    items(stickers, key = { it.toString() }) { uri ->
        val viewModel: MediaViewModel = koinViewModel(
            key = uri.toString(),
            parameters = remember(uri) { StickerUriAction(uri) },
        )
        // animateItem animates cells as stickers are added or removed. The Box centers the
        // thumbnail and lets the overlay align to its top end corner.
        Box(Modifier.animateItem(), contentAlignment = Alignment.Center) {
            // The thumbnail's height is capped at StickerItemSize, the same size passed as its
            // first argument.
            ThumbnailContent(
                StickerItemSize,
                viewModel,
                false,
                true,
                false,
                Modifier.heightIn(max = StickerItemSize),
                mediaSize = null,
                thumbnailMetadata = ThumbnailMetadata(),
            )
            // The overlay springs in with damping 0.5, which overshoots and bounces. It leaves
            // with damping 1, which settles without overshoot.
            AnimatedVisibility(
                visible = editMode,
                modifier = Modifier.align(Alignment.TopEnd),
                enter = scaleIn(spring(dampingRatio = 0.5f)),
                exit = scaleOut(spring(dampingRatio = 1f)),
            ) {
                // The overlay is built and invoked in one expression, and its click passes this
                // cell's URI to onDeleteSticker.
                StickerDeleteOverlay(onDeleteSticker, uri, pack)()
            }
        }
    }
}
