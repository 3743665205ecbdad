/*
 * Shows the composer's attachment area: a row of picker cards over one panel chosen by the current
 * AttachmentPickerState, animated in and out as the state leaves or enters HiddenState. Device
 * pickers for camera, contacts, files and gallery are kept in composition here, and the card and
 * panel lambdas open them through the shared AttachmentPickerViewModel. The emote and sticker
 * panels each get a StickerProvider from Koin, bound to this composable's coroutine scope and the
 * room id, render its uiState, and stop it when they leave composition. A tapped emote pack item
 * becomes a CustomEmojiSuggestion through the extension at the end; an item without a full pack
 * reference yields null and is ignored.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeType
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiPackSection
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestionProvider
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiPicker
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.MediaPickerPanel
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.MultiPicker
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.EmoteItemSize
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPicker
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerHeight
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerGrid
import com.fenlavel.media.klipy.KlipyGifProvider
import com.fenlavel.media.sticker.ImagePackRef
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.stickers.ImagePackImportDialog
import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.stickers.ImagePackImportViewModel
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * This composable registers the external pickers and shows the selector for the current state:
 * the picker row, then the state's picker. The text is used both for the emote sections and as the
 * room id for stickers and emotes.
 */
@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
@Composable
fun ComposerAttachmentSelector(
    composerAttachmentViewModel: AttachmentPickerViewModel = koinViewModel(),
    modifier: Modifier,
    state: AttachmentPickerState,
    text: String?,
    storagePermissionRequestState: StorageRequestState,
    gifsEnabled: Boolean,
    emotesEnabled: Boolean,
    stickersEnabled: Boolean,
    locationEnabled: Boolean,
    onDismissRequest: () -> Unit,
    onGifsClicked: () -> Unit,
    onEmojisClicked: () -> Unit,
    onEmotesClicked: () -> Unit,
    onStickerClicked: () -> Unit,
    onLocationClicked: () -> Unit,
    onExternalPickerResult: (PickerResult) -> Unit,
    onMediaItemClicked: (LocalMedia) -> Unit,
    onEmojiPicked: (String) -> Unit,
    onEmotePicked: (CustomEmojiSuggestion) -> Unit,
    onStickerPicked: (StickerPickerItem) -> Unit,
    createSticker: (Uri, String, String, String, ImagePackUsage) -> Unit,
    onPreviewImagePackImportTarget: (ImagePackImportTarget?) -> Unit,
    onPollClicked: () -> Unit,
    onEmotesUnavailable: () -> Unit,
    allowVideo: Boolean,
    windowInsets: WindowInsets,
) {
    val galleryMediaProvider = koinInject<GalleryMediaProvider>()
    val gifProvider = koinInject<KlipyGifProvider>()
    val customEmojiProvider = koinInject<CustomEmojiSuggestionProvider>()
    // This scope is cancelled when ComposerAttachmentSelector leaves composition; it is handed to
    // each StickerProvider as a Koin parameter, together with the room id.
    val scope = rememberCoroutineScope()
    // Only the top inset is kept here, as padding above the sticker and emote pickers; the media
    // panels compute the bottom inset on their own.
    val topPadding = windowInsets.asPaddingValues().calculateTopPadding()
    // Keyed on text and the provider, so a new room id builds a new flow. collectAsState(null)
    // leaves the value null until the first emission, which keeps "not loaded yet" apart from
    // "loaded and empty". A null text gives a flow that emits an empty list at once.
    val emoteSections = remember(text, customEmojiProvider) {
        if (text != null) {
            customEmojiProvider.getSectionsFlow(text)
        } else {
            flowOf(emptyList<CustomEmojiPackSection>())
        }
    }.collectAsState(null).value
    // Runs again whenever the state or the loaded sections change. It fires only for the emote
    // state once sections have arrived and are empty; null, meaning nothing emitted yet, never
    // triggers it. Example: text is null and the emote card is tapped, so the flow emits [] and
    // onEmotesUnavailable is called straight away.
    LaunchedEffect(state, emoteSections) {
        if (state is AttachmentPickerState.EmotePickerState &&
            emoteSections?.isEmpty() == true
        ) {
            onEmotesUnavailable()
        }
    }
    // These four sit outside AnimatedVisibility, so they stay composed on every recomposition even
    // while the selector is hidden. Each one gets the same result callback and the same view model
    // that the requestPicker lambdas below call.
    MultiPicker(PickerType.CameraPicker, onExternalPickerResult, composerAttachmentViewModel)
    MultiPicker(PickerType.ContactPicker, onExternalPickerResult, composerAttachmentViewModel)
    MultiPicker(PickerType.FilePicker, onExternalPickerResult, composerAttachmentViewModel)
    MultiPicker(PickerType.GalleryPicker, onExternalPickerResult, composerAttachmentViewModel)

    // The exit transition is chosen from the state at the moment of hiding. A HiddenState with
    // hardAnimate set gets a near-instant fade, and any other hide gets a fade plus a vertical
    // shrink.
    AnimatedVisibility(
        visible = state !is AttachmentPickerState.HiddenState,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = if (state is AttachmentPickerState.HiddenState && state.hardAnimate) {
            // A 1 ms tween makes the panel vanish with no visible shrinking.
            fadeOut(animationSpec = tween(durationMillis = 1))
        } else {
            fadeOut() + shrinkVertically()
        },
    ) {
        // The picker row (the cards) heads the selector's content, over the picker of the state; the
        // photo, file and contact cards open the external pickers registered above (the view model's
        // requestPicker, as the f_2 16, ActionThunk 14 and BooleanActionInvoker 14 holders do). The
        // four flags come in as the row's: the room's file capability (gifsEnabled), location,
        // polls (stickersEnabled) and emotes; GIF, emoji and sticker cards always show.
        Column(
            Modifier.heightIn(min = 96.dp).fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
        ) {
            // The GIF, location, emoji, emote, sticker and poll cards pass straight to the
            // caller's callbacks. The gallery, file and contact cards go through the view model
            // with PickerState.Opening and the matching PickerType.
            AttachmentPicker(
                state,
                gifsEnabled,
                locationEnabled,
                stickersEnabled,
                false,
                emotesEnabled,
                onGifsClicked,
                { composerAttachmentViewModel.requestPicker(PickerState.Opening, PickerType.GalleryPicker) },
                { composerAttachmentViewModel.requestPicker(PickerState.Opening, PickerType.FilePicker) },
                onLocationClicked,
                { composerAttachmentViewModel.requestPicker(PickerState.Opening, PickerType.ContactPicker) },
                onEmojisClicked,
                onEmotesClicked,
                onStickerClicked,
                onPollClicked,
                null,
            )
            var initialRefreshDone by remember { mutableStateOf(false) }
            // Keyed on the permission flag, so this runs on entry and again each time the flag
            // flips. A refresh happens only when every permission is granted. The content lives
            // inside AnimatedVisibility, so it is composed again on each reopen and the refresh
            // repeats then. The IO job belongs to the effect's scope and is cancelled if the flag
            // changes or the content leaves composition.
            LaunchedEffect(storagePermissionRequestState.storagePermissionState.allPermissionsGranted) {
                if (storagePermissionRequestState.storagePermissionState.allPermissionsGranted) {
                    initialRefreshDone = true
                    // The refresh runs on Dispatchers.IO, off the main thread, so the panel does
                    // not block while the media list loads.
                    launch(Dispatchers.IO) {
                        galleryMediaProvider.refreshUserMedia(false)
                    }
                }
            }
            // During the exit animation the state is already HiddenState, so this draws nothing
            // and only the picker row shrinks away.
            when (state) {
                is AttachmentPickerState.StickerPickerState -> {
                    // The composer text is passed as roomId here, just as in the emote branch
                    // below.
                    StickerSelector(
                        scope = scope,
                        roomId = text,
                        topPadding = topPadding,
                        createSticker = createSticker,
                        onPreviewImagePackImportTarget = onPreviewImagePackImportTarget,
                        onStickerSelected = onStickerPicked,
                    )
                }
                // The device's recent photos and videos; a tapped one goes to the draft, the camera
                // tile opens the registered camera picker.
                is AttachmentPickerState.MediaPickerState.PhotoVideoPickerState -> MediaPickerPanel(
                    state, galleryMediaProvider, false, storagePermissionRequestState,
                    windowInsets.asPaddingValues().calculateBottomPadding(), onMediaItemClicked,
                ) { composerAttachmentViewModel.requestPicker(PickerState.Opening, PickerType.CameraPicker) }
                is AttachmentPickerState.EmojiPickerState -> EmojiPicker(onEmojiPicked)
                is AttachmentPickerState.EmotePickerState -> {
                    // A null text reaches EmoteSelector as a null room id, and the StickerProvider
                    // is injected with that null.
                    EmoteSelector(
                        scope = scope,
                        roomId = text,
                        topPadding = topPadding,
                        createSticker = createSticker,
                        onPreviewImagePackImportTarget = onPreviewImagePackImportTarget,
                        onEmoteSelected = onEmotePicked,
                    )
                }
                is AttachmentPickerState.HiddenState -> {}
                is AttachmentPickerState.MediaPickerState.GifPickerState -> {
                    // Keyed on the provider, so featured GIFs are fetched each time the GIF state
                    // is entered. Leaving this branch removes the effect, and coming back starts
                    // it again.
                    LaunchedEffect(gifProvider) {
                        gifProvider.fetchFeaturedGifs()
                    }
                    // The first commit's renderer draws every media picker state with the panel: here
                    // its search bar and the provider's GIFs, a tapped one going to the draft.
                    MediaPickerPanel(
                        state, galleryMediaProvider, false, storagePermissionRequestState,
                        windowInsets.asPaddingValues().calculateBottomPadding(), onMediaItemClicked,
                    ) { composerAttachmentViewModel.requestPicker(PickerState.Opening, PickerType.CameraPicker) }
                }
            }
        }
    }
}

/**
 * Shows the custom emote panel. It takes a StickerProvider built for the scope and room id, and
 * renders the provider's state: Ready gets a StickerPicker in CustomEmote mode with an optional
 * import dialog and a settings sheet for the long-pressed item, Empty gets a failure message, and
 * any other state gets a spinner. A tapped item is handed on only if it converts to a
 * CustomEmojiSuggestion.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("EmoteSelector")
fun EmoteSelector(
    scope: CoroutineScope,
    roomId: String?,
    topPadding: Dp,
    createSticker: (Uri, String, String, String, ImagePackUsage) -> Unit,
    onPreviewImagePackImportTarget: (ImagePackImportTarget) -> Unit,
    onEmoteSelected: (CustomEmojiSuggestion) -> Unit,
) {
    val stickerProvider = koinInject<StickerProvider>(parameters = { parametersOf(scope, roomId) })
    // The provider is stopped when this panel leaves composition, for example when the user
    // switches to another picker state, and also if a different provider instance is injected.
    DisposableEffect(stickerProvider) {
        onDispose {
            stickerProvider.stop()
        }
    }
    // collectAsState() with no initial value needs a StateFlow, so uiState always has a current
    // value and the first frame already reflects the provider's state.
    val state = stickerProvider.uiState.collectAsState()
    // Created before the branches, so the same sheet state survives Ready updates.
    // skipPartiallyExpanded makes the sheet open fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val value = state.value
    if (value is StickerProvider.State.Ready) {
        val importSource = value.imagePackImportTarget
        val selectedItem = value.selectedSticker
        // A view model exists only while the provider reports an import target. The key mixes
        // usage, bridge name, account id and room id, so emote and sticker imports never share
        // one, and a null roomId appears in the key as the text "null".
        val importViewModel = if (importSource == null) null else {
            koinViewModel<ImagePackImportViewModel>(
                key = "image-pack-import:${ImagePackUsage.CustomEmote}:${importSource.bridgeName}:${importSource.accountId}:$roomId",
                parameters = { parametersOf(importSource, roomId) },
            )
        }
        // Null when there is no import target; otherwise the bridge name is resolved to its
        // connector's display name and passed to the picker as bridgeName.
        val networkName = importSource?.bridgeName
            ?.let { BridgeType.fromTypeName(it) }
            ?.let { BridgeType.getConnector(it).getDisplayName() }
        // Tapped items go through toComposerCommandAttachment, so anything without a
        // FullImagePackRef is dropped silently. The edit and create callbacks receive (asSticker,
        // asEmote) but hand them to the provider as (asEmote, asSticker); keep that order in mind
        // when changing either signature. onImportPack does nothing when no import view model
        // exists.
        StickerPicker(
            packs = value.stickerPacks,
            modifier = Modifier.padding(top = topPadding),
            height = EmoteItemSize,
            usage = ImagePackUsage.CustomEmote,
            showHeader = true,
            showImportButton = value.canImportEmotePacks,
            bridgeName = networkName,
            createSticker = { uri, shortcode, body, mimeType, usage ->
                createSticker(uri, shortcode, body, mimeType, usage)
            },
            onStickerPicked = { _, item -> item.toComposerCommandAttachment()?.let(onEmoteSelected) },
            onStickerLongPressed = { stickerProvider.setSelectedSticker(it) },
            onEditPackName = { pack, name, asSticker, asEmote -> stickerProvider.updatePackDetails(pack, name, asEmote, asSticker) },
            onGlobalEnabledChanged = { pack, enabled -> stickerProvider.setPackGloballyEnabled(pack, enabled) },
            onCreateImagePack = { name, asSticker, asEmote -> stickerProvider.createImagePack(name, asEmote, asSticker) },
            onAddSticker = { _, pickImage -> pickImage() },
            onImportPack = { importViewModel?.reload() },
            onDeletePackForEveryone = { stickerProvider.deletePackForEveryone(it) },
        )
        if (importViewModel != null) {
            ImagePackImportDialog(importViewModel, onPreviewImagePackImportTarget)
        }
        // A long press stores the selection in the provider, which makes selectedSticker non-null
        // and opens this sheet. Dismissing clears the selection, and the next state closes the
        // sheet. Emotes have no per-room option, so that toggle is hidden and its callback does
        // nothing.
        if (selectedItem != null) {
            ImagePackSettingsSheet(
                sheetState = sheetState,
                usage = ImagePackUsage.CustomEmote,
                onDismissRequest = { stickerProvider.clearSelection() },
                onPerRoomChecked = {},
                perRoomChecked = false,
                showPerRoom = false,
                stickerPack = value.selectedStickerEditor,
                onShortcodeChange = stickerProvider::updateEditorShortcode,
                onSave = { stickerProvider.saveSelectedStickerDetails() },
                onDeleteClicked = { stickerProvider.deleteSelectedSticker() },
            )
        }
    } else if (value is StickerProvider.State.Empty) {
        // The failure text is the outer string resource formatted with the try-again string as its
        // argument.
        Box(
            modifier = Modifier
                .height(StickerPickerHeight)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(
                    R.string.composer_emote_maker_failed_to_load,
                    stringResource(R.string.composer_sticker_maker_try_again_later),
                ),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    } else {
        // Any state other than Ready or Empty shows a spinner at a fixed 300 dp.
        Box(
            modifier = Modifier
                .height(300.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Shows the sticker panel, using the same provider lifecycle as EmoteSelector. When Ready has no
 * packs and pack import is not possible, it falls back to a plain grid of room and global sticker
 * Uris. Otherwise it shows the full pack picker. Tapped items are passed on unchanged. In both
 * layouts a long press opens the settings sheet, which offers the per-room toggle only for Legacy
 * references.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("StickerSelector")
fun StickerSelector(
    scope: CoroutineScope,
    roomId: String?,
    topPadding: Dp,
    createSticker: (Uri, String, String, String, ImagePackUsage) -> Unit,
    onPreviewImagePackImportTarget: (ImagePackImportTarget) -> Unit,
    onStickerSelected: (StickerPickerItem) -> Unit,
) {
    val stickerProvider = koinInject<StickerProvider>(parameters = { parametersOf(scope, roomId) })
    DisposableEffect(stickerProvider) {
        onDispose {
            stickerProvider.stop()
        }
    }
    val state = stickerProvider.uiState.collectAsState()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val value = state.value
    if (value is StickerProvider.State.Ready) {
        val importSource = value.imagePackImportTarget
        val selectedItem = value.selectedSticker
        // Despite its name, this holds the room's sticker Uris; both settings sheets below test
        // membership in it to decide the per-room checkbox.
        val uploadingUris = value.roomStickers
        // This branch is used only when there are no packs and importing is not possible (Ready is
        // loaded). Otherwise the full pack picker is shown.
        if (value.stickerPacks.isEmpty() && !value.canImportStickerPacks) {
            // No packs yet: only the locally added images are shown
            val items = buildList {
                // Room stickers come first, then global ones. Each item gets a Legacy reference
                // tagged with the room id, or an empty string when the room id is null, and uses
                // the Uri's string as its mxcUrl.
                addAll(
                    uploadingUris.map { uri ->
                        StickerPickerItem(ImagePackRef.Legacy(uri.toString(), roomId ?: ""), uri.toString(), null)
                    }
                )
                // Global stickers always get an empty room tag, so their references never carry a
                // room.
                addAll(
                    value.globalStickers.map { uri ->
                        StickerPickerItem(ImagePackRef.Legacy(uri.toString(), ""), uri.toString(), null)
                    }
                )
            }.toPersistentList()
            // The grid's create callback can supply null shortcode and body; these become empty
            // strings, and the mime type is always passed as "". A tap goes straight to
            // onStickerSelected, and a long press selects the item for the sheet.
            StickerGrid(
                items,
                topPadding,
                { uri, shortcode, body, usage -> createSticker(uri, shortcode.orEmpty(), body.orEmpty(), "", usage) },
                { stickerProvider.setSelectedSticker(it) },
                onStickerSelected,
            )
            if (selectedItem != null) {
                // Every grid item carries its Uri string as mxcUrl, so parsing it back finds room
                // stickers in uploadingUris. The toggle then shows checked for a room sticker and
                // unchecked for a global one.
                ImagePackSettingsSheet(
                    sheetState = sheetState,
                    usage = ImagePackUsage.Sticker,
                    onDismissRequest = { stickerProvider.clearSelection() },
                    onPerRoomChecked = { stickerProvider.onPerRoomCheckedForSticker(it) },
                    perRoomChecked = uploadingUris.contains(Uri.parse(selectedItem.mxcUrl)),
                    showPerRoom = true,
                    stickerPack = null,
                    onDeleteClicked = { stickerProvider.deleteSelectedSticker() },
                )
            }
        } else {
            // The per-room toggle applies only to Legacy items; with nothing selected this is
            // false.
            val isLocalSelection = selectedItem?.ref is ImagePackRef.Legacy
            // Same keying as in EmoteSelector except for the Sticker usage, so the two panels keep
            // separate import view models for the same bridge and room.
            val importViewModel = if (importSource == null) null else {
                koinViewModel<ImagePackImportViewModel>(
                    key = "image-pack-import:${ImagePackUsage.Sticker}:${importSource.bridgeName}:${importSource.accountId}:$roomId",
                    parameters = { parametersOf(importSource, roomId) },
                )
            }
            val networkName = importSource?.bridgeName
                ?.let { BridgeType.fromTypeName(it) }
                ?.let { BridgeType.getConnector(it).getDisplayName() }
            // Height and usage are left at StickerPicker's defaults. The edit and create callbacks
            // reverse the flag order exactly as in EmoteSelector, while a tapped item is forwarded
            // as is, with no conversion.
            StickerPicker(
                packs = value.stickerPacks,
                modifier = Modifier.padding(top = topPadding),
                showHeader = true,
                showImportButton = value.canImportStickerPacks,
                bridgeName = networkName,
                createSticker = { uri, shortcode, body, mimeType, usage ->
                    createSticker(uri, shortcode, body, mimeType, usage)
                },
                onStickerPicked = { _, item -> onStickerSelected(item) },
                onStickerLongPressed = { stickerProvider.setSelectedSticker(it) },
                onEditPackName = { pack, name, asSticker, asEmote -> stickerProvider.updatePackDetails(pack, name, asEmote, asSticker) },
                onGlobalEnabledChanged = { pack, enabled -> stickerProvider.setPackGloballyEnabled(pack, enabled) },
                onCreateImagePack = { name, asSticker, asEmote -> stickerProvider.createImagePack(name, asEmote, asSticker) },
                onAddSticker = { _, pickImage -> pickImage() },
                onImportPack = { importViewModel?.reload() },
                onDeletePackForEveryone = { stickerProvider.deletePackForEveryone(it) },
            )
            if (importViewModel != null) {
                ImagePackImportDialog(importViewModel, onPreviewImagePackImportTarget)
            }
            if (selectedItem != null) {
                // Pack items get no per-room toggle; only a selected Legacy item shows it.
                ImagePackSettingsSheet(
                    sheetState = sheetState,
                    usage = ImagePackUsage.Sticker,
                    onDismissRequest = { stickerProvider.clearSelection() },
                    onPerRoomChecked = { stickerProvider.onPerRoomCheckedForSticker(it) },
                    perRoomChecked = uploadingUris.contains(Uri.parse(selectedItem.mxcUrl)),
                    showPerRoom = isLocalSelection,
                    stickerPack = value.selectedStickerEditor,
                    onShortcodeChange = stickerProvider::updateEditorShortcode,
                    onSave = { stickerProvider.saveSelectedStickerDetails() },
                    onDeleteClicked = { stickerProvider.deleteSelectedSticker() },
                )
            }
        }
    } else if (value is StickerProvider.State.Empty) {
        // Same layout as the emote failure box, but with the sticker-specific message resource.
        Box(
            modifier = Modifier
                .height(StickerPickerHeight)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(
                    R.string.composer_sticker_maker_failed_to_load,
                    stringResource(R.string.composer_sticker_maker_try_again_later),
                ),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    } else {
        Box(
            modifier = Modifier
                .height(300.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Only items whose reference is a FullImagePackRef can become a suggestion. Pack id and shortcode
 * come from the reference, and everything else is copied from the item. Any other reference,
 * Legacy included, gives null, which the emote picker's tap handler drops. Binding ref in the when
 * subject lets the branch smart-cast it.
 */
fun StickerPickerItem.toComposerCommandAttachment(): CustomEmojiSuggestion? =
    when (val ref = ref) {
        is ImagePackRef.FullImagePackRef ->
            CustomEmojiSuggestion(
                packId = ref.packId,
                shortcode = ref.shortcode,
                mxcUrl = mxcUrl,
                body = body,
                shortcodes = this.shortcodes,
                mimeType = mimeType,
                size = size,
                height = height,
                width = width,
            )
        else -> null
    }
