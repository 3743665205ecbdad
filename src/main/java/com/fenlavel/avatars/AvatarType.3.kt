package com.fenlavel.avatars

import android.content.Context
import android.graphics.Paint
import androidx.activity.compose.d0_2
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.v0_2
import androidx.core.content.res.ResourcesCompat
import coil3.ImageLoader
import com.fenlavel.android.R
import com.fenlavel.media.AttachmentRepository

// An avatar is either a composite that groups several avatars, or a generated
// avatar that draws two letters on a brush-filled circle.
sealed class AvatarType {
    abstract suspend fun draw(
        scope: DrawScope,
        context: Context,
        attachmentRepository: AttachmentRepository,
        loader: ImageLoader
    )

    abstract suspend fun prefetch(
        attachmentRepository: AttachmentRepository
    )

    abstract suspend fun drawCachedWithFallback(
        scope: DrawScope,
        context: Context,
        attachmentRepository: AttachmentRepository,
        loader: ImageLoader
    )

    abstract suspend fun isCached(
        attachmentRepository: AttachmentRepository
    ): Boolean

    data class CompositeAvatar(
        val avatars: kp.b_2<AvatarType>
    ) : AvatarType()

    data class GeneratedAvatar(
        val firstLetter: Char,
        val secondLetter: Char?,
        val brush: v0_2
    ) : AvatarType() {
        override suspend fun draw(
            scope: DrawScope,
            context: Context,
            attachmentRepository: AttachmentRepository,
            loader: ImageLoader
        ) {
            val paint = Paint()
            // Throws if the font cannot be loaded.
            val typeface = ResourcesCompat.getFont(context, R.font.knicknack_bold)!!
            paint.apply {
                this.typeface = typeface
                // Text size is fixed and does not scale with the scope size.
                this.textSize = 120f
                this.color = d0_2.P(e0_2.e)
            }
            // A missing second letter is drawn as '.', so the text is always two characters.
            val text = "$firstLetter${secondLetter ?: '.'}"
            val letterSpacing = 0.05f
            // Letter spacing must be set before measuring so that textWidth includes it and the
            // text stays horizontally centred.
            paint.letterSpacing = letterSpacing
            val textWidth = paint.measureText(text)
            val clipPath = Path().also {
                it.addOval(
                    androidx.compose.ui.geometry.Rect(
                        0f,
                        0f,
                        scope.size.width,
                        scope.size.height
                    ),
                    Path.Direction.CounterClockwise
                )
            }
            // The oval spans the full width and height, so text is clipped to it even when the
            // circle, sized by minDimension, is smaller.
            scope.clipPath(clipPath) {
                scope.drawCircle(
                    brush,
                    radius = scope.size.minDimension / 2f,
                    center = scope.center,
                    style = Fill
                )
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    (scope.size.width / 2f) - (textWidth / 2f),
                    paint.textSize / 3 + (scope.size.height / 2f),
                    paint
                )
            }
        }

        override suspend fun drawCachedWithFallback(
            scope: DrawScope,
            context: Context,
            attachmentRepository: AttachmentRepository,
            loader: ImageLoader
        ) {
            draw(scope, context, attachmentRepository, loader)
        }

        /**
         * Nothing is loaded to draw this avatar, so it always counts as cached and drawing never
         * needs a fallback.
         */
        override suspend fun isCached(attachmentRepository: AttachmentRepository): Boolean {
            return true
        }

        override suspend fun prefetch(attachmentRepository: AttachmentRepository) {
            // no-op since we don't need to prefetch anything
        }
    }
}
