/*
 * Builds the item lambda for the GIF grid: each index is read from the same list whose size set
 * the item count. The Gif at that index becomes a LocalMedia with MIME "image/gif", the preview
 * string parsed as its Uri and the remaining fields null or zero. The file name gets ".gif"
 * appended, and a doubled ".gif.gif" is collapsed, so "cat" becomes "cat.gif" and "cat.gif" also
 * stays "cat.gif".
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.MediaType2
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider
import com.fenlavel.media.klipy.Gif

// Grid cell content for a GIF, shown as a local media tile.
internal fun GifPickerItemContent(
    items: List<Gif>,
    onMediaItemClicked: (LocalMedia) -> Unit,
    galleryMediaProvider: GalleryMediaProvider,
): @Composable LazyGridItemScope.(Int) -> Unit =
    { index ->
        val gif = items[index]
        val fileName = "${gif.name}.gif".replace(".gif.gif", ".gif")
        val uri = Uri.parse(gif.preview)

        val localMedia =
            LocalMedia(
                fileName,
                uri,
                MediaType2.Image2,
                "image/gif",
                null,
                null,
                null,
                0L,
                0,
            )
        MediaPickerTile(
            localMedia = localMedia,
            onItemClicked =
                remember(onMediaItemClicked, localMedia, gif) {
                    // Keyed on the callback, the media and the gif, so a new selector is built
                    // only when one of them changes by equality; otherwise the tile gets the same
                    // click handler on each recomposition.
                    KlipyMediaSelector(onMediaItemClicked, localMedia, gif)
                },
            imageLoader = galleryMediaProvider.imageLoader.value,
            modifier = Modifier,
        )
    }
