/*
 * Fills a lazy grid with picker cells, choosing the cells from the picker state. In the
 * photo/video state a camera tile comes first. After it come the gallery items if storage
 * permission has been requested, or a single storage tile if not. In the GIF state each fallback
 * GIF becomes a cell, and any other state adds nothing. The click callback and media provider pass
 * unchanged to every cell.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StoragePermissionRequestState
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import com.fenlavel.media.klipy.Gif
import com.google.accompanist.permissions.d_2

class MediaPickerGridContent(
    private val pickerState: AttachmentPickerState,
    private val attachments: StoragePermissionRequestState,
    private val mediaItems: State<List<LocalMedia>>,
    private val fallbackItems: State<List<Gif>>,
    private val permissionState: d_2,
    private val requestPermission: () -> Unit,
    private val permissionGranted: Boolean,
    private val rationaleState: MutableState<Boolean>,
    private val onItemClicked: (LocalMedia) -> Unit,
    private val mediaProvider: GalleryMediaProvider
) : (LazyGridScope.() -> Unit) {
    override fun invoke(scope: LazyGridScope) {
        val state = pickerState
        val onClicked = onItemClicked
        val provider = mediaProvider
        when (state) {
            is AttachmentPickerState.MediaPickerState.PhotoVideoPickerState -> {
                // Fixed keys keep the camera and storage tiles identified by key rather than by
                // position when the grid contents change.
                scope.item(key = "camera") {
                    CameraTile(
                        permissionState,
                        requestPermission,
                        permissionGranted,
                        rationaleState
                    )
                }

                // The check is on whether permission was requested, not on whether it was granted,
                // so once asked the gallery list replaces the storage tile.
                if (attachments.storagePermission.permissionRequested) {
                    // Reading the state's value inside the grid content means the grid is rebuilt
                    // when the gallery list changes.
                    val value = mediaItems.value
                    // These items get no key, so the grid tracks them by position.
                    scope.items(value) { item ->
                        AttachmentGridItemContent(
                            item,
                            onClicked,
                            provider
                        )
                    }
                } else {
                    scope.item(key = "storage") {
                        StorageTile(attachments)
                    }
                }
            }

            is AttachmentPickerState.MediaPickerState.GifPickerState -> {

                // The GIF list is read the same way, so new results rebuild the grid.
                val value = fallbackItems.value
                scope.items(value) { item ->
                    GifPickerItemContent(
                        item,
                        onClicked,
                        provider
                    )
                }
            }

            else -> {}
        }

    }

}
