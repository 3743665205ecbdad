/*
 * Shows one square, clickable picker tile no taller than 160dp. It draws the media thumbnail on
 * the rounded picker background and passes the media to onItemClicked when tapped.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia

@Composable
fun MediaPickerTile(
    localMedia: LocalMedia,
    onItemClicked: (LocalMedia) -> Unit,
    imageLoader: ImageLoader,
    modifier: Modifier
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The same 160dp is converted to pixels for the thumbnail decode size, so the image matches
    // the tile's largest size at this screen density.
    val size = with(density) { 160.dp.roundToPx() }
    MediaPickerBackground(
        modifier = modifier
            .heightIn(max = 160.dp)
            .aspectRatio(1f)
            .clickable {
                // The whole LocalMedia is passed back, not just its URI.
                onItemClicked(localMedia)
            }
    ) {
        MediaPickerItem(
            size,
            localMedia,
            imageLoader
        ).invoke(this)
    }
}
