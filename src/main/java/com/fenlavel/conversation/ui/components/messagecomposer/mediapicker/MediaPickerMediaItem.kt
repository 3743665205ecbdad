/*
 * Draws one square media picker tile for a LocalMedia. The supplied Coil ImageLoader decodes the
 * media's URI into a bitmap sized to the tile. The content lambda then shows the image, an error
 * text or an hourglass, depending on the painter's state. Video items also get a duration badge in
 * the bottom-end corner. A click on the tile passes the same LocalMedia back through
 * onItemClicked.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMediaType
import com.fenlavel.theme.beepertheme.BeeperColors
import logging.Logger

@Composable
fun MediaPickerMediaItem(
    localMedia: LocalMedia,
    onItemClicked: (LocalMedia) -> Unit,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val targetHeight = 160.dp
    // Converts the 160dp ceiling into pixels for the decode size. For example, a density of 2.75
    // gives 440 px, which is used for both the width and the height of the request.
    val maxRenderResolution = with(density) { targetHeight.roundToPx() }
    // heightIn caps the tile at 160dp and aspectRatio(1f) makes the width match the height, so the
    // decoded square never needs to be larger than maxRenderResolution.
    val resizedModifier = modifier
        .heightIn(max = targetHeight)
        .aspectRatio(1f)

    MediaPickerItem(
        modifier = resizedModifier.clickable {
            onItemClicked(localMedia)
        },
    ) {
        Box {
            // The subcompose variant lets the trailing lambda pick a slot for each load state. The
            // request caches decoded images in memory only, keyed by the URI's path, with disk
            // caching turned off. Hardware bitmaps are disabled. INEXACT precision allows the
            // decoded size to differ from the requested square, and ContentScale.Crop fills the
            // tile with the result.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    // decode no larger than the item can be displayed
                    .size(maxRenderResolution, maxRenderResolution)
                    .allowHardware(false)
                    .precision(Precision.INEXACT)
                    .data(localMedia.uri)
                    .memoryCacheKey(localMedia.uri.path)
                    .build(),
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            ) {
                // Reads the painter's current state, which drives the branch below. The lambda
                // recomposes as the load moves from loading to success or error.
                val state = painter.state
                when (state) {
                    is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
                    is AsyncImagePainter.State.Error -> {
                        // SideEffect runs only after a composition in the Error state is applied,
                        // so the log call stays out of composition itself. It can still fire again
                        // if this branch recomposes.
                        SideEffect {
                            Logger.e(state.result.throwable, "Failed to load ${localMedia.uri}")
                        }
                        // Shows the media URI in a small monospace text over the tile in place of
                        // the image, via a string resource formatted with that URI.
                        Text(
                            text = stringResource(2131886718, localMedia.uri),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(8.dp)
                                .fillMaxSize(),
                            color = BeeperColors.secondaryText(),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily.Monospace,
                                lineHeight = 20.sp,
                            ),
                        )
                    }
                    else -> {
                        // Covers every state other than Success and Error, such as loading or
                        // empty, with a centred 24dp hourglass icon.
                        Box(modifier = Modifier.fillMaxSize()) {
                            Icon(
                                imageVector = Icons.Filled.HourglassEmpty,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp).align(Alignment.Center),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
            // Copying the type into a local val lets the check below smart-cast it to Video, which
            // is what gives access to durationMs.
            val type = localMedia.type
            if (type is LocalMediaType.Video) {
                // This badge is a sibling of the image inside the outer Box, so it draws on top of
                // the image, anchored to the bottom-end corner with a half-transparent scrim.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                        .height(16.dp)
                        .background(BeeperColors.Scrim.copy(alpha = 0.5f), RoundedCornerShape(4.dp)),
                ) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(2131231222),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = colorResource(android.R.color.white),
                        )
                        val durationMs = type.durationMs
                        // A zero duration produces an empty label, so the badge then shows only
                        // the icon.
                        val durationText = if (durationMs == 0L) {
                            ""
                        } else {
                            // formatElapsedTime takes whole seconds, so the integer division drops
                            // sub-second milliseconds. For example, 65 500 ms becomes 65 s, which
                            // formats as "01:05" and is trimmed to "1:05". An hour-long value such
                            // as "1:02:03" has no leading zero and stays as it is.
                            val formatted = DateUtils.formatElapsedTime(durationMs / 1000)
                            // drop the leading zero of "0M:SS"
                            if (formatted.length >= 3 && formatted[0] == '0' && formatted[2] == ':') {
                                formatted.substring(1)
                            } else {
                                formatted
                            }
                        }
                        Text(
                            text = durationText,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = colorResource(android.R.color.white),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}
