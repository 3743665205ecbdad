/*
 * Draws the media picker grid inside a column. In the GIF picker a search bar sits above a grid of
 * GIFs from the injected KlipyGifProvider. Any other picker state shows a camera tile first, then
 * the gallery media. Both lists are read from StateFlows as Compose state, so each emission
 * recomposes the grid. A launched effect reports the grid's first visible index to whichever
 * provider matches the picker type. In portrait, a vertical drag switches the grid between 150 and
 * 300 dp and turns user scrolling on or off. Tapping the camera tile without the camera permission
 * opens a dialog that can request it.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import android.Manifest
import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.PermissionItem
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StorageRequestState
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import com.fenlavel.media.klipy.KlipyGifProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import org.koin.compose.koinInject

/**
 * maxHeight becomes bottom padding inside the grid, so the content can scroll that far past its
 * last row.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Suppress("INFERRED_TYPE_VARIABLE_INTO_POSSIBLE_EMPTY_INTERSECTION", "INFERRED_TYPE_VARIABLE_INTO_EMPTY_INTERSECTION")
@Composable
fun MediaPickerPanel(
    pickerType: AttachmentPickerState,
    galleryMediaProvider: GalleryMediaProvider,
    multiSelect: Boolean,
    storageState: StorageRequestState,
    maxHeight: Dp,
    onMediaItemClicked: (LocalMedia) -> Unit,
    onCameraPreviewClicked: () -> Unit,
) {
    // The GIF provider comes from the Koin container, while the gallery provider is passed in by
    // the caller.
    val klipyGifProvider = koinInject<KlipyGifProvider>()
    // collectAsState without an initial value reads each StateFlow's current value, so the grid
    // starts with whatever is already loaded.
    val mediaState = galleryMediaProvider.media.collectAsState()
    val gifFlow = klipyGifProvider.gifs.collectAsState()

    // The branch depends only on LocalInspectionMode, so the same remember call runs on every
    // composition and the slot order stays stable.
    val cameraPermissionState: PermissionState =
        if (LocalInspectionMode.current) {
            // Previews get a PermissionItem for CAMERA in place of the accompanist state.
            remember { PermissionItem(Manifest.permission.CAMERA) }
        } else {
            rememberPermissionState(Manifest.permission.CAMERA)
        }

    // Set only by tapping the camera tile without a granted permission. Every dialog button and
    // dismissal clears it again.
    val cameraPermissionRationaleState = remember { mutableStateOf(false) }

    val configuration = LocalConfiguration.current

    // Portrait gives 3 columns. Any other orientation value gives 6.
    val columns = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 6

    // This flag drives userScrollEnabled. It starts true only in landscape; in portrait, drags set
    // it. An upward drag sets it true and a downward drag sets it false. The remember has no key,
    // so the first orientation read is kept.
    val isLandscape = remember { mutableStateOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) }
    // The starting height is 300 dp when all storage permissions are granted and 150 dp otherwise.
    // Because the remember has no key, a later grant changes nothing until a drag sets the height.
    val dialogHeight =
        remember {
            mutableStateOf(
                if (!storageState.storagePermissionState.isLargeSheet()) {
                    150.dp
                } else {
                    300.dp
                },
            )
        }

    val isExpanded = remember { mutableStateOf(false) }
    val scrollState = rememberLazyGridState()

    // The key is the remembered grid state, so the collector starts once and runs until the panel
    // leaves composition.
    LaunchedEffect(scrollState) {
        mediaPickerPanelEffect(scrollState, pickerType, galleryMediaProvider, klipyGifProvider)
    }

    Column {
        // Only the GIF picker gets the search bar above the grid.
        if (pickerType == AttachmentPickerState.MediaPickerState.GifPickerState) {
            SearchBar(klipyGifProvider)
        }

        // Padding comes before the background, so the surface colour does not reach into the 8 dp
        // side margins.
        val gridModifier =
            Modifier
                .padding(horizontal = 8.dp)
                .background(
                    MaterialTheme.colorScheme.surface,
                    shape = RectangleShape,
                ).height(dialogHeight.value)
        // Only portrait gets the drag handler. In landscape the grid keeps its starting height and
        // stays scrollable.
        val modifier =
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                gridModifier.then(
                    // A vertical drag expands (up) or collapses (down) the panel.
                    Modifier.pointerInput(Unit) {
                        // awaitEachGesture repeats this block for each new touch.
                        // requireUnconsumed = false lets it see a down even after a child, such as
                        // a clickable tile, has consumed it.
                        awaitEachGesture {
                            val down = awaitFirstDown(requireUnconsumed = false)
                            // The lambda runs once the pointer moves past the vertical touch slop,
                            // and dragY is negative when moving up. A swipe up with dragY = -12
                            // sets the height to 300 dp and turns scrolling on. A swipe down sets
                            // 150 dp and turns scrolling off. Consuming the change keeps the same
                            // movement from also acting on the grid.
                            awaitVerticalTouchSlopOrCancellation(down.id) { change, dragY ->
                                isExpanded.value = dragY < 0
                                if (dragY < 0) {
                                    dialogHeight.value = 300.dp
                                } else {
                                    dialogHeight.value = 150.dp
                                }
                                isLandscape.value = dragY < 0
                                change.consume()
                            }
                        }
                    },
                )
            } else {
                gridModifier
            }

        // animateContentSize animates the jump between 150 and 300 dp. While userScrollEnabled is
        // false the grid does not scroll by touch, so drags only resize it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = modifier.animateContentSize().fillMaxHeight(1f),
            state = scrollState,
            contentPadding = PaddingValues(bottom = maxHeight),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            userScrollEnabled = isLandscape.value,
        ) {
            // Every picker state other than the GIF one takes the gallery branch, including its
            // camera tile.
            when (pickerType) {
                AttachmentPickerState.MediaPickerState.GifPickerState -> {
                    // The count and itemContent share one snapshot of the list, so each index
                    // passed in is below that list's size. ListItemAtIndex returns null, so all
                    // items share one content type.
                    items(
                        count = gifFlow.value.size,
                        contentType = ListItemAtIndex(gifFlow.value, ListItemAtIndex.Type.Gif),
                        itemContent = GifPickerItemContent(gifFlow.value, onMediaItemClicked, galleryMediaProvider),
                    )
                }

                else -> {
                    // The camera tile is grid item 0, so gallery media item k sits at grid index k
                    // + 1. The index reported to the gallery provider includes that tile.
                    val currentPermissionState = storageState.storagePermissionState

                    // Camera tile (first item)
                    item(content = {
                        CameraPreviewTile(
                            hasCameraPermission = currentPermissionState,
                            onCameraClicked = {
                                if (cameraPermissionState.status.isGranted.not()) {
                                    cameraPermissionRationaleState.value = true
                                } else {
                                    onCameraPreviewClicked()
                                }
                            },
                        )
                    })

                    // Media items
                    items(
                        count = mediaState.value.size,
                        contentType = ListItemAtIndex(mediaState.value, ListItemAtIndex.Type.Attachment),
                        itemContent =
                            AttachmentGridItemContent(mediaState.value, onMediaItemClicked, galleryMediaProvider),
                    )
                }
            }
        }
    }

    // Handle camera permission rationale dialogs
    if (cameraPermissionRationaleState.value) {
        // No dialog is drawn if the permission was granted after the flag was set, even though the
        // flag stays true.
        if (!cameraPermissionState.status.isGranted) {
            // Without a rationale flag, the dialog offers Allow and Don't Allow. With the
            // rationale flag, it shows a single OK. Allow and OK both launch the request and clear
            // the flag.
            if (!cameraPermissionState.status.shouldShowRationale) {
                AlertDialog(
                    onDismissRequest = { cameraPermissionRationaleState.value = false },
                    title = { Text("Camera Permission Required") },
                    confirmButton = {
                        TextButton(onClick = {
                            cameraPermissionState.launchPermissionRequest()
                            cameraPermissionRationaleState.value = false
                        }) {
                            Text("Allow")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = {
                            cameraPermissionRationaleState.value = false
                        }) {
                            Text("Don't Allow")
                        }
                    },
                    text = {
                        Text(
                            "To use the camera for taking photos when chatting, it requires access to camera permissions on your device. Please insert them to continue using camera",
                        )
                    },
                )
            } else {
                AlertDialog(
                    onDismissRequest = { cameraPermissionRationaleState.value = false },
                    title = { Text("Camera Permission") },
                    text = {
                        Text(
                            "To use the camera for taking photos when chatting, it requires access to camera permissions on your device. Please insert them to continue using camera",
                        )
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                cameraPermissionState.launchPermissionRequest()
                                cameraPermissionRationaleState.value = false
                            },
                        ) {
                            Text("OK")
                        }
                    },
                )
            }
        }
    }
}

// Written from the panel's calls (no file holds them).

/** The grid starts large once the gallery permission is granted (it has media to show). */
@OptIn(ExperimentalPermissionsApi::class)
private fun MultiplePermissionsState.isLargeSheet(): Boolean = allPermissionsGranted

/** Pages the grid's list as it scrolls: the GIF provider's in the GIF picker, the gallery's otherwise. */
private suspend fun mediaPickerPanelEffect(
    scrollState: LazyGridState,
    pickerType: AttachmentPickerState,
    galleryMediaProvider: GalleryMediaProvider,
    klipyGifProvider: KlipyGifProvider,
) {
    // snapshotFlow emits only when the index changes, so scrolling down two rows in portrait sends
    // 6 once, not one value per frame. collect suspends until the effect is cancelled.
    snapshotFlow { scrollState.firstVisibleItemIndex }.collect { index ->
        if (pickerType == AttachmentPickerState.MediaPickerState.GifPickerState) {
            klipyGifProvider.onFirstVisibleItemIndexUpdated(index)
        } else {
            galleryMediaProvider.onFirstVisibleItemIndexUpdated(index)
        }
    }
}

/** The grid's first tile: the camera; a tap goes to onCameraClicked. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun CameraPreviewTile(hasCameraPermission: MultiplePermissionsState, onCameraClicked: () -> Unit) {
    // The tile is square and at most 160 dp tall, and clickable comes after the size modifiers, so
    // the whole tile takes taps.
    MediaPickerBackground(Modifier.heightIn(max = 160.dp).aspectRatio(1f).clickable(onClick = onCameraClicked)) {
        Icon(Icons.Filled.CameraAlt, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
