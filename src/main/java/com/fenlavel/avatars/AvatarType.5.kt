package com.fenlavel.avatars

import android.content.Context
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.nativeCanvas
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.media.AttachmentRepository
import compat.getDrawableCompat
import files.FileUtils
import logging.Logger

/**
 * Each URLAvatar holds a fallback, so drawing always resolves through a chain ending in some
 * non-URL type.
 */
sealed abstract class AvatarType {
    abstract suspend fun draw(scope: DrawScope, context: Context, attachmentStore: AttachmentRepository, imageLoader: ImageLoader)
    abstract suspend fun drawCachedWithFallback(scope: DrawScope, context: Context, attachmentStore: AttachmentRepository, imageLoader: ImageLoader)
    abstract suspend fun isCached(attachmentStore: AttachmentRepository): Boolean
    abstract suspend fun download(attachmentStore: AttachmentRepository)

    data class URLAvatar(
        val avatarUrl: String,
        val fallback: AvatarType
    ) : AvatarType() {
        override suspend fun draw(
            scope: DrawScope,
            context: Context,
            attachmentStore: AttachmentRepository,
            imageLoader: ImageLoader
        ) {
            val localUri =
                if (avatarUrl.startsWith("file://")) avatarUrl
                else attachmentStore.fetchAttachment(avatarUrl, AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR)?.localUri
            val request = localUri?.let {
                imageLoader.execute(
                    ImageRequest.Builder(context)
                        .data(localUri)
                        .allowHardware(false)
                        .build()
                )
            }
            val drawable = request?.image?.asDrawable(context.resources)

            if (drawable != null) {
                val path = Path().apply {
                    addOval(Rect(Offset.Zero, scope.size), Path.Direction.CounterClockwise)
                }
                scope.clipPath(path) {
                    drawable.apply {
                        val imageWidth = intrinsicWidth
                        val imageHeight = intrinsicHeight
                        // Drawables with no intrinsic size report -1. They are stretched to the
                        // full scope instead.
                        if (imageWidth > 0 && imageHeight > 0) {
                            // Calculate scale to COVER (fill) the circle, not fit inside
                            // This ensures the image fills the entire avatar area and is centered
                            val scaleX = scope.size.width / imageWidth.toFloat()
                            val scaleY = scope.size.height / imageHeight.toFloat()
                            // Taking the larger ratio covers the whole area and lets one axis
                            // overflow. For a 100x100 scope and a 200x100 image, the scale is 1,
                            // the bounds are 200x100 and x is -50. The oval clip hides the
                            // overflow.
                            val scale = maxOf(scaleX, scaleY)
                            val scaledWidth = imageWidth * scale
                            val scaledHeight = imageHeight * scale
                            val x = ((scope.size.width - scaledWidth) / 2).toInt()
                            val y = ((scope.size.height - scaledHeight) / 2).toInt()
                            setBounds(x, y, x + scaledWidth.toInt(), y + scaledHeight.toInt())
                        } else {
                            setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
                        }
                        draw(scope.drawContext.canvas.nativeCanvas)
                    }
                }
            } else {
                // This runs when the fetch gave no local URI or the loader returned no image. The
                // fallback draws first, and the log line only records why.
                fallback.draw(scope, context, attachmentStore, imageLoader)
                Logger.tag("avatar_bitmap_resolver")
                Logger.d("Fallback $avatarUrl, $localUri due to null image result $request")
            }
        }

        override suspend fun drawCachedWithFallback(
            scope: DrawScope,
            context: Context,
            attachmentStore: AttachmentRepository,
            imageLoader: ImageLoader
        ) {
            // Nothing is fetched here. Uncached avatars walk down the fallback chain, which ends
            // at EmptyAvatar because it always reports cached.
            if (isCached(attachmentStore)) {
                draw(scope, context, attachmentStore, imageLoader)
            } else {
                fallback.drawCachedWithFallback(scope, context, attachmentStore, imageLoader)
            }
        }

        override suspend fun isCached(attachmentStore: AttachmentRepository): Boolean {
            // The return inside let exits isCached itself. A missing or not-yet-downloaded
            // attachment reports false without checking the file.
            val attachment = if (avatarUrl.startsWith("file://")) avatarUrl else attachmentStore.getAttachmentById(avatarUrl).let {
                if (it != null && it.downloaded) it.localUri else {
                    Logger.tag("avatar_bitmap_resolver")
                    Logger.d("IsCached: $avatarUrl -> ${it?.localUri} downloaded: ${it?.downloaded}")
                    return false
                } }
            // A null localUri counts as not cached, the same as a missing file.
            val fileExists = attachment?.let { Uri.parse(it) }?.let { FileUtils.toFile(it).exists() } ?: false
            Logger.tag("avatar_bitmap_resolver")
            Logger.d("IsCached: $avatarUrl -> $attachment exists: $fileExists")
            return fileExists
        }

        override suspend fun download(attachmentStore: AttachmentRepository) {
            attachmentStore.downloadAttachment(avatarUrl, AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR, null)
        }
    }

    object EmptyAvatar : AvatarType() {
        /**
         * Always cached, so chain lookups terminate here.
         */
        override suspend fun isCached(attachmentStore: AttachmentRepository): Boolean {
            return true
        }

        override suspend fun draw(
            scope: DrawScope,
            context: Context,
            attachmentStore: AttachmentRepository,
            imageLoader: ImageLoader
        ) {
            // If the placeholder cannot be loaded, nothing is drawn.
            context.getDrawableCompat(R.drawable.inbox_avatar_placeholder)?.let {
                val path = Path().apply {
                    addOval(Rect(Offset.Zero, scope.size), Path.Direction.CounterClockwise)
                }
                scope.clipPath(path) {
                    it.apply {
                        setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
                        draw(scope.drawContext.canvas.nativeCanvas)
                    }
                }
            }
        }

        override suspend fun drawCachedWithFallback(
            scope: DrawScope,
            context: Context,
            attachmentStore: AttachmentRepository,
            imageLoader: ImageLoader
        ) {
            draw(scope, context, attachmentStore, imageLoader)
        }

        /**
         * There is nothing remote to fetch.
         */
        override suspend fun download(attachmentStore: AttachmentRepository) {
        }

        /**
         * Equality holds for any EmptyAvatar reference, matching the constant hashCode.
         */
        override fun equals(other: Any?): Boolean = this === other || other is EmptyAvatar

        override fun hashCode(): Int = 1535241154

        override fun toString(): String = "UnknownAvatar"
    }
}
