/*
 * Draws the media cards used in inbox search, with an optional heading block. MediaCard wraps
 * everything in a rounded surface, picks one preview composable for each MediaState subtype, then
 * stacks an optional avatar badge and the caller's content on top. Attachment states are turned
 * into a Visual state so that one path, MediaPreview, loads every image. MediaPreview gets its
 * image loader from Koin under the "media" qualifier. It can request the first frame of a video
 * instead of a plain image.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.size.Scale
import coil3.video.VideoFrameDecoder
import coil3.video.videoFrameMillis
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.compose.AvatarIcon
import com.fenlavel.chat.booper.ui.compose.components.placeholder.placeholder
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.ui.components.content.LocationThumbnail
import com.fenlavel.conversation.ui.components.content.util.VisualMediaDownloadRequiredContent
import com.fenlavel.conversation.ui.components.message.VideoIndicationOverlay
import com.fenlavel.maps.buildStaticMapUrl
import com.fenlavel.media.ImageLoaderExtras
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import avatar.colors.PaletteColors

@Composable
fun Heading(
    modifier: Modifier,
    heading: AnnotatedString,
    subheading: AnnotatedString?,
) {
    // The padding comes after the caller's modifier, so it insets the text inside any size or
    // background the caller sets.
    Column(modifier = modifier.padding(horizontal = 14.dp, vertical = 12.dp)) {
        Text(
            text = heading,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style =
                MaterialTheme.typography.i,
        )
        // With no subheading, only the heading is drawn and no empty line is left below it.
        if (subheading != null) {
            Text(
                text = subheading,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    MaterialTheme.typography.m,
            )
        }
    }
}

@Composable
fun ColoredBackground(
    modifier: Modifier,
    media: MediaState.Colored,
) {
    // Stable palette index derived from the name, always non-negative.
    val idx = media.name.hashCode().mod(12)
    // mod keeps the index in 0..11, so the palette must hold at least 12 colors; for example, a
    // hash of -5 gives 7 where % would give -5.
    Box(
        modifier
            .fillMaxSize(1f)
            .background(
                color = PaletteColors.palette[idx],
                shape = RectangleShape,
            ),
    )
}

@Composable
fun LocationAttachment(
    modifier: Modifier,
    media: MediaState.Location,
) {
    // Keyed on the location, so the URL is rebuilt only when the location changes, not on every
    // recomposition.
    val staticMap = remember(media.location) { media.location.buildStaticMapUrl() }
    LocationThumbnail(
        modifier = modifier,
        url = staticMap.path,
        debugId = "attachment-search-location",
    )
}

@Composable
fun SearchResultItem(
    modifier: Modifier,
    media: MediaState.Attachment,
) {
    val download = media.download
    // Any state other than Loaded gives null here, so the target falls back to an empty string.
    val loaded = download as? MediaLoadState.Loaded
    // A video gets frame decoding only while it is loaded but not complete; a finished video
    // passes its path as a plain model. The empty content lambda adds nothing on top of the
    // preview.
    MediaPreview(
        modifier = modifier,
        media = MediaState.Visual(
            target = loaded?.localPath.orEmpty(),
            isVideo = media.isTargetVideo,
            loadVideoFrame = media.isTargetVideo && loaded != null && !loaded.isComplete,
        ),
        content = {},
    )
}

@Composable
fun MediaPreview(
    modifier: Modifier,
    media: MediaState.Visual,
    content: (@Composable BoxScope.() -> Unit)? = null,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The model is either the raw target or a full ImageRequest, depending on loadVideoFrame.
        AsyncImage(
            model = media.target
                .let {
                    if (media.loadVideoFrame) {
                        // Asks for the frame at 0 ms, scaled to fill. The decoder factory is
                        // remembered, so one instance is reused across recompositions.
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(it)
                            .scale(Scale.FILL)
                            .decoderFactory(remember { VideoFrameDecoder.Factory() })
                            .videoFrameMillis(0)
                            .apply {
                                // Marks the request with the videoFrame extra for the "media"
                                // image loader.
                                extras.set(ImageLoaderExtras.videoFrame, "true")
                            }.build()
                    } else {
                        it
                    }
                },
            contentDescription = null,
            imageLoader = koinInject<ImageLoader>(named("media")),
            modifier = Modifier.matchParentSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop,
        )

        // Box children stack in call order, so the video overlay sits above the image.
        if (media.isVideo) {
            VideoIndicationOverlay()
        }

        // Called last, with the BoxScope receiver, so caller content is drawn over both the image
        // and the video overlay.
        content?.invoke(this)
    }
}

@Composable
fun DownloadRequiredContent(
    modifier: Modifier,
    download: MediaState.DownloadPrevented,
) {
    // No download or click action is wired here, so this card only shows that a download is
    // needed. The shipped ten-parameter form: playable (a video), the cleared local media at the
    // third flag as the attachment state passes it, not selected, the size shown, not clickable.
    VisualMediaDownloadRequiredContent(
        modifier.fillMaxSize(1f),
        download.thumbnailMetadata,
        download.isVideo,
        false,
        download.isClearedLocalMedia,
        false,
        true,
        null,
        false,
        null,
    )
}

@Composable
fun Placeholder(modifier: Modifier) {
    Box(modifier = modifier.fillMaxSize().placeholder())
}

@Composable
fun MediaCard(
    modifier: Modifier = Modifier,
    state: MediaState,
    avatarType: AvatarType? = null,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // sizeIn comes before the caller's modifier, so the caller's size modifiers work inside these
    // bounds. The Int passed to RoundedCornerShape is a corner percentage.
    Surface(
        onClick = onClick,
        modifier = Modifier.sizeIn(minWidth = MediaCardMinWidth, maxHeight = MediaCardMaxHeight).then(modifier),
        shape = RoundedCornerShape(18),
        color = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        Box {
            // Each preview gets a fresh Modifier, so the caller's modifier only shapes the
            // Surface. Any MediaState subtype not listed falls to the placeholder.
            when (state) {
                is MediaState.Visual -> MediaPreview(Modifier, state)
                is MediaState.DownloadPrevented -> DownloadRequiredContent(Modifier, state)
                is MediaState.Colored -> ColoredBackground(Modifier, state)
                is MediaState.Location -> LocationAttachment(Modifier, state)
                is MediaState.Attachment -> SearchResultItem(Modifier, state)
                else -> Placeholder(Modifier)
            }
            // The badge sits at the Box's default top-start position, above the preview and below
            // the content.
            if (avatarType != null) {
                AvatarBadge(Modifier, avatarType)
            }
            content()
        }
    }
}

@Composable
fun AvatarBadge(
    modifier: Modifier,
    avatarType: AvatarType,
) {
    // A circular surface with a 4 dp shadow that lifts the avatar icon off the preview behind it.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = MaterialTheme.colorScheme.onPrimary,
        shadowElevation = 4.dp,
    ) {
        AvatarIcon(avatarType)
    }
}
