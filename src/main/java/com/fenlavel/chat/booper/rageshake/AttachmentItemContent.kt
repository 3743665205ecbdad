/*
 * Draws one attachment thumbnail in a lazy row, chosen by index from a list of URIs, with a cancel
 * button overlapping its top-right corner. The image loads asynchronously through the given Coil
 * loader, sized to the pixel bounds passed in, and the box and the button both ask the view model
 * to remove the attachment at that index.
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
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import coil.size.Precision

/**
 * Content of a single attachment in the attachment row
 */
private class AttachmentItemContent(
    private val viewModel: BugReportViewModel,
    private val context: Context,
    private val widthPx: Int,
    private val heightPx: Int,
    private val attachments: List<Uri>,
    private val loader: ImageLoader
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The Int argument is the lazy-list item index and must be valid for attachments, which holds
     * while this list is the same one whose size set the item count.
     */
    @Composable
    override fun invoke(p1: LazyItemScope, it: Int) {
        Box(
            modifier = Modifier
                .clickable {
                    viewModel.onRemoveAttachment(it)
                }
        ) {
            // The pixel width and height bound the decoded size, INEXACT lets Coil return an image
            // that does not match them exactly, and hardware bitmaps are turned off so the result
            // is a software bitmap.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context)
                    .size(widthPx, heightPx)
                    .allowHardware(false)
                    .precision(Precision.INEXACT)
                    .setParameter("BYPASS_IMAGE_TOO_BIG_INTERCEPTOR", true)
                    .data(attachments[it])
                    .build(),
                contentDescription = null,
                imageLoader = loader,
                modifier = Modifier
                    .height(66.dp)
                    .width(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    // Consumes clicks so they don't reach the parent Box
                    .clickable { },
                contentScale = ContentScale.Crop,
            ) {
                SubcomposeAsyncImageContent()
            }
            // The image is 40 dp wide and the button 24 dp, so an x offset of 27 dp puts the
            // button's right edge at 51 dp, 11 dp past the image, and y lifts it 10 dp above the
            // top, without changing the Box's laid-out size.
            IconButton(
                modifier = Modifier
                    .size(24.dp)
                    .offset(x = 27.dp, y = (-10).dp),
                onClick = {
                    viewModel.onRemoveAttachment(it)
                },
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = Color(0xFF4E4E57),
                    containerColor = Color.Transparent
                ),
                content = {
                    Icon(imageVector = Icons.Filled.Cancel, contentDescription = null)
                }
            )
        }
    }

}
