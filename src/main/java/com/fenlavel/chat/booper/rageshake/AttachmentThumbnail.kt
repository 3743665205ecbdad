/*
 * Renders one removable attachment preview inside a lazy row. The index picks a URI, and a Coil
 * request sized to the given pixel width and height loads it into a cropped, rounded 40×66 dp
 * image. A small close button overlaps the image's top-right corner. Tapping the box or the button
 * reports that URI through onRemove. The class keeps no state of its own, so the caller owns the
 * list and any changes to it.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.size.Precision
import com.fenlavel.media.ThumbnailRequestKey

/**
 * Draws one attachment per index of LazyListScope.items' item content.
 */
class AttachmentThumbnail(
    private val uris: List<Uri>,
    private val onRemove: (Uri) -> Unit,
    private val imageLoader: ImageLoader,
    private val context: Context,
    private val width: Int,
    private val height: Int,
) {
    /**
     * Index i must be below uris.size; the caller keeps to this by sizing items() from the same
     * list.
     */
    @Composable
    operator fun invoke(li: LazyItemScope, i: Int) {
        val uri = uris[i]
        Box(
            modifier = Modifier.clickable { onRemove(uri) },
            contentAlignment = Alignment.TopStart,
        ) {
            // remember keyed on the URI keeps one request per attachment across recompositions,
            // and rebuilds it only when this index now holds a different URI.
            val imageRequest = remember(uri) {
                // Width and height are pixel values the caller derives from 40 dp and 66 dp, for
                // example 80 by 132 px at density 2.0. INEXACT precision lets Coil return a bitmap
                // that does not match that size exactly, and hardware bitmaps are turned off.
                val builder = ImageRequest.Builder(context)
                    .size(width = width, height = height)
                    .allowHardware(false)
                    .precision(Precision.INEXACT)
                // The extra is written before build(), so the finished request carries it under
                // ThumbnailRequestKey.
                builder.extras[ThumbnailRequestKey] = "true"
                builder.data(uri).build()
            }
            SubcomposeAsyncImage(
                model = imageRequest,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier
                    .height(66.dp)
                    .width(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { },
                contentScale = ContentScale.Crop,
            ) {
                SubcomposeAsyncImageContent()
            }
            // The box aligns content TopStart, so this 24 dp button spans x 27..51 dp and y
            // -10..14 dp. It overhangs the 40 dp image by 11 dp on the right and by 10 dp above.
            IconButton(
                onClick = { onRemove(uri) },
                modifier = Modifier
                    .size(24.dp)
                    .offset(x = 27.dp, y = (-10).dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.White,
                    contentColor = Color(0xFF4E4E57),
                ),
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
