/*
 * Renders a location message as a fixed-width card in the message bubble shape, with a map image
 * on top and a one-line timestamp label below, and draws nothing when the message has no location.
 * The thumbnail comes from the location itself or is derived from its image. A key is appended
 * only to static map URLs. When there is no usable URL, or loading fails, a fixed bundled drawable
 * is shown. Images load through the ImageLoader that Koin provides under the "media" qualifier.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.fenlavel.conversation.ui.components.message.MessageBubbleShape
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.theme.boopertheme.surfaceDimColor
import com.fenlavel.theme.boopertheme.withDefaults
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import thumbnails.ThumbnailEntity4
import timber.log.Timber
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Width of both the card and the map image.
 */
val MapWidth = 294.dp

/**
 * Height of the map image; the label below adds its own height.
 */
val MapHeight = 184.dp

@Composable
fun LocationContent(
    modifier: Modifier = Modifier,
    message: Message,
    dateFormatter: TimeFormatter
) {
    val messageLocation = message.location
    // A message without a location emits no UI at all.
    if (messageLocation != null) {
        Column(
            modifier = modifier
                .width(MapWidth)
                .background(surfaceDimColor(), MessageBubbleShape)
                .clip(MessageBubbleShape)
        ) {
            // The stored thumbnail wins; otherwise one is derived from the image, and the result
            // is null when both are absent.
            val messageThumbnail = messageLocation.thumbnail
                ?: messageLocation.image?.let { ThumbnailEntity4.getThumbnailEntity(it) }

            // ifBlank turns a blank candidate into null, so the elvis falls through to the next
            // candidate, and apiKey ends up as the first non-blank string or null.
            val apiKey = "".ifBlank { null }
                ?: "YOUR_GOOGLE_MAPS_API_KEY".ifBlank { null }

            if (apiKey == null) {
                // Keyed on Unit, the warning is logged once when this enters composition, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    Timber.tag("LocationContent")
                    Timber.w("Google Maps API token not set, will use placeholder for maps")
                }
            }

            val thumbnailUrl = messageThumbnail?.url
            // Only Google static map URLs get the API key appended.
            val url: String? =
                if (apiKey != null && thumbnailUrl != null) {
                    // For example, a URL beginning with the static map prefix (case-sensitive)
                    // becomes that URL plus "&key=" and the key, while any other non-null URL
                    // yields null and falls back to the bundled drawable.
                    thumbnailUrl
                        .takeIf { it.startsWith("https://maps.googleapis.com/maps/api/staticmap", false) }
                        ?.let { it + "&key=" + apiKey }
                } else {
                    null
                }

            val request = ImageRequest.Builder(LocalContext.current)
                .data(url ?: 2131231293)
                .apply {
                    if (url != null) {
                        // The cache key is the URL without the appended key, so the cached image
                        // does not depend on which key fetched it.
                        diskCacheKey(messageThumbnail?.url)
                        diskCachePolicy(CachePolicy.ENABLED)
                    }
                }
                .placeholder(2131231293)
                .scale(Scale.FIT)
                .build()

            // The placeholder and error painters use the same drawable as the request fallback,
            // and onError logs the failure together with the message id.
            AsyncImage(
                model = request,
                contentDescription = null,
                imageLoader = koinInject<ImageLoader>(named("media")),
                modifier = Modifier
                    .width(MapWidth)
                    .height(MapHeight),
                placeholder = painterResource(2131231293),
                error = painterResource(2131231293),
                onError = { err ->
                    Timber.tag("LocationContent")
                    Timber.e(err.result.throwable, "Error rendering location thumbnail " + message.id)
                },
                contentScale = ContentScale.Crop
            )

            // The epoch-millisecond timestamp is converted in the device's default time zone,
            // formatted, and then inserted into a string resource.
            Text(
                text = stringResource(
                    2131886609,
                    dateFormatter.format(
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(message.timestamp),
                            ZoneId.systemDefault()
                        )
                    )
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, top = 12.dp, end = 14.dp)
                    .paddingFromBaseline(bottom = 12.dp),
                style = MaterialTheme.typography.labelLarge.withDefaults(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1
            )
        }
    }
}
