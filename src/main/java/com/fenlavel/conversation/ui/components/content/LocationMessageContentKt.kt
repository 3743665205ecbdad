/*
 * Draws a location message as a fixed-width bubble holding a map thumbnail above a one-line
 * caption with the send date. The thumbnail source is a stored thumbnail if the message has one,
 * otherwise a static map URL built from the coordinates. LocationThumbnail resolves that source
 * and loads it through the injected image loader, falling back to a placeholder drawable when
 * there is no URL or loading fails.
 */
package com.fenlavel.conversation.ui.components.content

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.size.Scale
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.message.bubbleShape
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.maps.buildStaticMapUrl
import com.fenlavel.maps.rememberMapThumbnailUrl
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import textstyle.captionStyle

/**
 * Thumbnail and container share this width, so the caption lines up with the image edges.
 */
private val LocationThumbnailWidth = 294.dp
private val LocationThumbnailHeight = 184.dp

@Composable
fun LocationMessageContent(
    modifier: Modifier,
    message: MessageEntity,
    dateFormatter: TimeFormatter,
) {
    // Dark theme uses surfaceBright for the bubble and light theme uses surfaceContainer.
    val darkTheme = isSystemInDarkTheme()
    val bubbleShape = bubbleShape(outgoing = message.isSentByMe)
    val backgroundColor = if (darkTheme) MaterialTheme.colorScheme.surfaceBright else MaterialTheme.colorScheme.surfaceContainer
    // A message with no location content renders nothing at all.
    val locationContent = message.locationContent ?: return
    val thumbnailModifier = Modifier
        .width(LocationThumbnailWidth)
    // Clipping to the bubble shape after drawing the background keeps the thumbnail corners inside
    // the bubble outline.
    val containerModifier = modifier
        .width(LocationThumbnailWidth)
        .background(backgroundColor, bubbleShape)
        .clip(bubbleShape)
    // If there is neither a stored thumbnail nor a location, the URL passed on is null and only
    // the placeholder appears.
    val thumbnailFile = locationContent.thumbnail ?: locationContent.location?.buildStaticMapUrl()
    Column(modifier = containerModifier) {
        LocationThumbnail(
            modifier = thumbnailModifier.height(LocationThumbnailHeight),
            url = thumbnailFile?.path,
            debugId = message.originalId,
        )
        // The epoch-millisecond timestamp is shown in the device's current time zone.
        val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(message.timestamp), ZoneId.systemDefault())
        Text(
            text = stringResource(R.string.location_from_date, dateFormatter.formatDateTime(dateTime)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 12.dp, end = 14.dp)
                .paddingFromBaseline(bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = captionStyle(MaterialTheme.typography.labelLarge),
        )
    }
}

/**
 * Falls back to the placeholder drawable as the request data whenever rememberMapThumbnailUrl
 * yields null.
 */
@Composable
fun LocationThumbnail(
    modifier: Modifier,
    url: String?,
    debugId: String,
) {
    val thumbnailUrl = rememberMapThumbnailUrl(url) {}
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(thumbnailUrl ?: R.drawable.location_thumb_placeholder)
        .let { builder ->
            // Only real map thumbnails go to the disk cache, keyed by the original url.
            if (thumbnailUrl != null) builder.diskCacheKey(url).diskCachePolicy(CachePolicy.ENABLED) else builder
        }
        .placeholder(R.drawable.location_thumb_placeholder)
        .scale(Scale.FIT)
        .build()
    // Crop fills the fixed box, and the placeholder doubles as the error image so a failed fetch
    // looks like a pending one apart from the logged warning.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        imageLoader = koinInject<ImageLoader>(named("media")),
        modifier = modifier,
        placeholder = painterResource(R.drawable.location_thumb_placeholder),
        error = painterResource(R.drawable.location_thumb_placeholder),
        onError = { Log.w("LocationThumbnail", "Failed to fetch thumbnail for $debugId") },
        contentScale = ContentScale.Crop,
    )
}
