package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider

// Grid cell content for a gallery item.
internal fun AttachmentGridItemContent(
    items: List<LocalMedia>,
    onMediaItemClicked: (LocalMedia) -> Unit,
    galleryMediaProvider: GalleryMediaProvider,
): @Composable LazyGridItemScope.(Int) -> Unit =
    { index ->
        val localMedia = items[index]
        MediaPickerTile(
            localMedia = localMedia,
            imageLoader = galleryMediaProvider.imageLoader.value,
            onItemClicked = onMediaItemClicked,
            modifier = Modifier,
        )
    }
