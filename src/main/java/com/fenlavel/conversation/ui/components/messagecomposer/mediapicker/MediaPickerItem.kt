/*
 * Draws one picker thumbnail, loaded through the given image loader at the requested pixel size.
 * For videos it overlays a translucent badge in the bottom-right corner with a play icon and the
 * clip length.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.size.Precision
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.MediaType2

/**
 * size is in pixels and sets the decode size of the thumbnail request.
 */
class MediaPickerItem(
    val size: Int,
    val media: LocalMedia,
    val imageLoader: ImageLoader
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val context = LocalContext.current
        // Thumbnails are cached only in memory and decoded as software bitmaps. Inexact precision
        // lets the loader return an image that is not exactly the requested size.
        val thumbnailRequest = ImageRequest.Builder(context)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .size(size)
            .allowHardware(false)
            .precision(Precision.INEXACT)
            .data(media.contentUrl)
            .memoryCacheKey(media.contentUrl.path)
            .build()
        Box(
            modifier = Modifier
        ) {
            // Crop scaling fills the whole tile, cutting off whatever falls outside the tile's
            // shape.
            SubcomposeAsyncImage(
                model = thumbnailRequest,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            ) {
                SubcomposeAsyncImageContent()
            }
            // Only video media gets the duration badge.
            if (media.mediaType is MediaType2.Video) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                        .background(
                            MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(4.dp)
                        )
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.play_fill_24px),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = MaterialTheme.colorScheme.inverseOnSurface
                        )
                        // Duration as m:ss, dropping the leading zero of the minutes
                        val videoLength = remember(media.mediaType) {
                            // A zero duration gives an empty label, so the badge shows only the
                            // play icon.
                            if (media.mediaType.duration == 0L)
                                ""
                            else
                                DateUtils.formatElapsedTime(media.mediaType.duration / 1000)
                                    .let {
                                        // The index checks turn "01:05" into "1:05" but leave
                                        // "12:30" as it is. "1:02:03" is also kept because its
                                        // first character is not '0'.
                                        if (it.length >= 3 && it[0] == '0' && it[2] == ':') it.substring(
                                            1,
                                            it.length
                                        ) else it
                                    }
                        }
                        // The empty label still sits in the row, next to the icon.
                        Text(
                            text = videoLength,
                            color = MaterialTheme.colorScheme.inverseOnSurface,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}
