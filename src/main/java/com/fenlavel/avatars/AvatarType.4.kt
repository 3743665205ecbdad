package com.fenlavel.avatars

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

sealed class AvatarType {
    data class MergedAvatar(val avatars: ImmutableList<AvatarType>) : AvatarType() {
        // Draws each avatar clipped to its own pie slice and shifted toward the slice's centroid,
        // then separates the slices with white lines.
        suspend fun DrawScope.composePie(
            context: Context,
            attachmentRepository: AttachmentRepository,
            imageLoader: ImageLoader,
            drawAvatar: suspend AvatarType.(DrawScope, Context, AttachmentRepository, ImageLoader) -> Unit
        ) {
            if (avatars.isEmpty()) {
                // An empty list draws EmptyAvatar instead of an empty pie.
                drawAvatar(EmptyAvatar, this, context, attachmentRepository, imageLoader)
                return
            } else if (avatars.size == 1) {
                // A single avatar is drawn whole, with no clip, shift or divider lines.
                drawAvatar(avatars[0], this, context, attachmentRepository, imageLoader)
                return
            }

            val width = size.width
            val height = size.height
            val radius = min(width, height) / 2f

            val sliceCount = avatars.size
            val gapDegrees = 360f / sliceCount
            val w = width / 2f
            val h = height / 2f

            for ((index, avatar) in avatars.withIndex()) {
                // Starting at -90° puts the first slice at the top. Angles grow clockwise because
                // screen y points down.
                val startAngle = index * gapDegrees + -90f
                val midRad = Math.toRadians(((index + 0.5f) * gapDegrees + -90f).toDouble())
                // Distance from the center to the centroid of a circular sector
                val offset = (radius * (2 * sin(Math.toRadians(gapDegrees.toDouble() / 2f))) / (3 * Math.toRadians(gapDegrees.toDouble() / 2f))).toFloat()
                val offsetX = cos(midRad).toFloat() * offset
                val offsetY = sin(midRad).toFloat() * offset

                val pieClip = Path().apply {
                    moveTo(width / 2f, height / 2f)
                    // The arc spans the full width and height, so a non-square size gives
                    // elliptical slices while radius uses the shorter side.
                    arcTo(
                        rect = Rect(0f, 0f, width, height),
                        startAngleDegrees = startAngle,
                        sweepAngleDegrees = gapDegrees,
                        forceMoveTo = false
                    )
                    close()
                }

                // The clip lasts only for this block, so each slice starts unclipped.
                withTransform({
                    clipPath(pieClip)
                }) {
                    translate(offsetX, offsetY) {
                        drawAvatar(avatar, this, context, attachmentRepository, imageLoader)
                    }
                }
            }

            val lineWidth = radius * 0.06f
            // Dividers are drawn after all slices so they sit on top of the images.
            for (i in 0 until sliceCount) {
                val angle = (i * gapDegrees + -90f)
                val rad = Math.toRadians(angle.toDouble())
                // Each line runs one line width past the radius so it still reaches the edge.
                val offsetX = cos(rad).toFloat() * (radius + lineWidth)
                val offsetY = sin(rad).toFloat() * (radius + lineWidth)
                val x = w + offsetX
                val y = h + offsetY

                drawLine(
                    color = Color.White,
                    start = Offset(w, h),
                    end = Offset(x, y),
                    strokeWidth = lineWidth
                )
            }
        }

        override suspend fun DrawScope.draw(
            context: Context,
            repository: AttachmentRepository,
            loader: ImageLoader
        ) {
            composePie(context, repository, loader) { scope, avatarContext, avatarRepository, avatarLoader ->
                scope.draw(avatarContext, avatarRepository, avatarLoader)
            }
        }

        override suspend fun DrawScope.drawCachedWithFallback(
            context: Context,
            repository: AttachmentRepository,
            loader: ImageLoader
        ) {
            composePie(context, repository, loader) { scope, avatarContext, avatarRepository, avatarLoader ->
                scope.drawCachedWithFallback(avatarContext, avatarRepository, avatarLoader)
            }
        }

        /**
         * An empty list counts as cached, matching the EmptyAvatar drawn for it.
         */
        override suspend fun isCached(repository: AttachmentRepository): Boolean {
            if (avatars.isEmpty()) {
                return true
            }

            // Stops at the first uncached avatar and does not check the rest.
            for (avatar in avatars) {
                if (!avatar.isCached(repository)) {
                    return false
                }
            }

            return true
        }

        override suspend fun prefetch(repository: AttachmentRepository) {
            for (avatar in avatars) {
                avatar.prefetch(repository)
            }
        }
    }

}
