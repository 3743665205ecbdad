/*
 * Measures an attachment's pixel size and, when asked, its average colour, and reads an audio
 * file's duration from its metadata. `extractAttachmentInfo` tries three decoders in turn: a
 * header-only `BitmapFactory` decode, then `MediaMetadataRetriever`, then a full Coil load. The
 * first two stages return as soon as they read a positive size; otherwise they log and fall
 * through. A 90 or 270 degree rotation swaps width and height, so the sizes match the orientation
 * the media is shown in. An exception that escapes any stage makes the whole call return null.
 */
package com.fenlavel.media

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.compose.ui.graphics.toArgb

import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.size.Size
import coil3.size.SizeResolver

import com.fenlavel.util.getAverageColor

import androidx.exifinterface.media.ExifInterface
import logging.AppLog

/**
 * What [extractAttachmentInfo] measured: pixel size, the average colour when asked for, and the
 * byte size when known.
 */
data class ExtractedAttachmentInfo(
    val width: Int?,
    val height: Int?,
    val brandColor: Int? = null,
    val size: Long? = null,
)

/**
 * The opt-in covers `toHexString` in the debug log. The result is null when the Coil load yields
 * no drawable or anything throws. `size` is never filled in here.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun extractAttachmentInfo(
    imageLoader: ImageLoader,
    context: Context,
    uri: Uri,
    extractColor: Boolean
): ExtractedAttachmentInfo? = runCatching {
    /**
     * This decodes through a filesystem path, so only `file:` URIs qualify. It is skipped when
     * colour is wanted, because colour needs full pixels from Coil anyway.
     */
    if (!extractColor && uri.scheme == ContentResolver.SCHEME_FILE) {
        runCatching {
            // Only the header is read and no pixels are allocated. If decoding fails, `outWidth`
            // and `outHeight` stay non-positive, which the check below routes to the next
            // approach.
            val opt = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(uri.path, opt)
            opt.outWidth to opt.outHeight
        }
            .fold(
                onSuccess = { (width, height) ->
                    if (width > 0 && height > 0) {
                        // A missing path or unreadable EXIF is treated as rotation 0, so the
                        // stored orientation is kept.
                        val rotation = runCatching {
                            ExifInterface(uri.path!!).rotationDegrees
                        }.getOrElse {
                            AppLog.tag("AttachmentInfo").warn("Failed to extract rotation via EXIF: $it")
                            0
                        }
                        AppLog.tag("AttachmentInfo")
                            .debug(
                                "Decoded attachment width/height as $width" +
                                    "x$height (rot=$rotation) via BitmapFactory"
                            )
                        // The labelled return leaves the whole function from inside the inline
                        // `fold` lambda. For example, a 4000x3000 photo with rotation 90 gives
                        // `rotation % 180 == 90`, so it is reported as width 3000, height 4000.
                        return@extractAttachmentInfo ExtractedAttachmentInfo(
                            width = if (rotation % 180 == 90) {
                                height
                            } else {
                                width
                            },
                            height = if (rotation % 180 == 90) {
                                width
                            } else {
                                height
                            }
                        )
                    } else {
                        AppLog.tag("AttachmentInfo")
                            .debug(
                                "Invalid decoded attachment width/height as $width" +
                                    "x$height via BitmapFactory, trying another approach"
                            )
                    }
                },
                onFailure = {
                    AppLog.tag("AttachmentInfo")
                        .warn(
                            it,
                            "Cannot decode attachment width/height via BitmapFactory, trying another approach"
                        )
                }
            )
    }
    /**
     * This stage also uses the URI's path, not a content resolver. It mainly yields sizes for
     * video, since only the video width and height keys are read.
     */
    runCatching {
        val metaRetriever = MediaMetadataRetriever()
        try {
        metaRetriever.setDataSource(uri.path)
        val width = metaRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toIntOrNull()
        val height = metaRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.toIntOrNull()
        // A missing, non-numeric or zero dimension yields null here, which falls through to the
        // Coil load.
        if (width != null && height != null && width > 0 && height > 0) {
            val rotation = metaRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?.toIntOrNull()
            AppLog.tag("AttachmentInfo")
                .debug("Decoded attachment width/height as $width" +
                    "x$height (rot=$rotation) via metaRetriever")
            // This builds the nested pair ((width, height), rotation), which is destructured in
            // two steps below.
            width to height to rotation
        } else {
            AppLog.tag("AttachmentInfo")
                .debug(
                    "Invalid decoded attachment width/height as $width" +
                        "x$height via metaRetriever, trying another approach"
                )
            null
        }
        } finally {
            // The retriever is released on every exit, including the null result and exceptions.
            metaRetriever.release()
        }
    }
        .fold(
            onSuccess = {
                if (it != null) {
                    val (widthHeight, rotation) = it
                    val (width, height) = widthHeight
                    return@extractAttachmentInfo ExtractedAttachmentInfo(
                        width = if (rotation != null && rotation % 180 == 90) {
                            height
                        } else {
                            width
                        },
                        height = if (rotation != null && rotation % 180 == 90) {
                            width
                        } else {
                            height
                        }
                    )
                }
            },
            onFailure = {
                AppLog.tag("AttachmentInfo")
                    .warn(
                        it,
                        "Cannot decode attachment width/height via metaRetriever, trying another approach"
                    )
            }
        )
    /**
     * `Size.ORIGINAL` keeps the drawable's intrinsic size equal to the source's full size instead
     * of a downscaled one.
     */
    val loadRequest = ImageRequest
        .Builder(context)
        .data(uri)
        .size(SizeResolver(Size.ORIGINAL))
        .allowHardware(!extractColor /* we need non-hw bitmap to grab color anyway */)
        .build()
    val drawable = imageLoader.execute(loadRequest).image?.asDrawable(context.resources)
    if (drawable != null) {
        // A failed colour extraction only leaves `brandColor` null. The dimensions are still
        // returned.
        val brandColor = if (extractColor) {
            kotlin.runCatching {
                getAverageColor(drawable)?.toArgb()
            }
                .onFailure { AppLog.tag("AttachmentInfo").warn(it, "Failed to extract average color ") }
                .getOrNull()
        } else {
            null
        }
        ExtractedAttachmentInfo(
            width = drawable.intrinsicWidth,
            height = drawable.intrinsicHeight,
            brandColor = brandColor
        ).apply {
            AppLog.tag("AttachmentInfo")
                .debug(
                    "Decoded attachment width/height as $width" +
                        "x$height, brand color ${if (extractColor) brandColor?.toHexString() else "not requested"}, scheme ${uri.scheme}"
                )
        }
    } else {
        AppLog.tag("AttachmentInfo")
            .error("Failed to extract attachment info, drawable was null? scheme: ${uri.scheme}")
        null
    }
}.onFailure { AppLog.tag("AttachmentInfo").error(it, "Failed to extract attachment info") }
    .getOrNull()

/**
 * Returns null if the retriever throws. A missing or non-numeric duration still yields an
 * `AudioDuration` whose `duration` is null.
 */
internal fun getAudioDuration(uri: Uri): AudioDuration? = try {
    val metaRetriever = MediaMetadataRetriever()
    try {
    metaRetriever.setDataSource(uri.path)
    val duration = metaRetriever
        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        ?.toLongOrNull()
    AppLog.tag("AttachmentInfo").debug("Decoded audio duration: $duration")
    AudioDuration(duration = duration)
    } finally {
        // Released before the catch runs, so a failing `setDataSource` still frees the retriever.
        metaRetriever.release()
    }
} catch (e: Throwable) {
    AppLog.tag("AttachmentInfo").warn(e, "Cannot extract audio duration for $uri")
    null
}
