package com.fenlavel.avatars

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository

sealed class AvatarType {

    data class CompositeAvatar(
        val avatars: kp.b_2<AvatarType>
    ) : AvatarType() {
        // Draws up to five of the avatars inside a circular clip, each one scaled and
        // offset according to how many avatars the composite holds.
        suspend fun compose(
            scope: DrawScope,
            context: Context,
            repository: AttachmentRepository,
            loader: ImageLoader,
            drawAvatar: suspend (AvatarType, DrawScope, Context, AttachmentRepository, ImageLoader) -> Unit,
        ) {
            val maxWidth = scope.size.width
            val maxHeight = scope.size.height

            val clip = Path().apply { addOval(Rect(0f, 0f, maxWidth, maxHeight)) }
            // Everything drawn in this block is cut to the oval, so parts of a slot that reach
            // past the circle's edge are not shown.
            scope.clipPath(clip) {
                val size1 = 0.52f
                val size2 = 0.478f
                val size3 = 0.347f
                val size4 = 0.261f
                val size5 = 0.217f

                // Avatars are drawn in list order, so where slots overlap, as the first two do in
                // the three-avatar layout, a later avatar paints over an earlier one.
                when (avatars.size) {
                    // clipPath is inline, so this return leaves compose itself, and an empty
                    // composite draws nothing.
                    0 -> return
                    1 -> {
                        drawAvatar(avatars[0], this, context, repository, loader)
                    }
                    2 -> {
                        // Each slot translates by a fraction of the full size, then scales about
                        // that new origin, so it spans from offset to offset plus scale. Here that
                        // is 0.116 to 0.636 of the width and height.
                        translate(maxWidth * 0.116f, maxHeight * 0.116f) {
                            // Scaling leaves the scope's reported size unchanged, so drawAvatar
                            // lays out at full size and the scale shrinks the result into the
                            // slot.
                            withTransform({
                                scale(size1, size1, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[0], this, context, repository, loader)
                            }
                        }

                        // This slot spans 0.547 to 0.847 across and 0.403 to 0.703 down.
                        translate(maxWidth * 0.547f, maxHeight * 0.403f) {
                            withTransform({
                                scale(0.3f, 0.3f, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[1], this, context, repository, loader)
                            }
                        }
                    }
                    // The first slot spans 0.116 to 0.594; the second starts at 0.5587 across and
                    // 0.403 down, so the two overlap.
                    3 -> {
                        translate(maxWidth * 0.116f, maxHeight * 0.116f) {
                            withTransform({
                                scale(size2, size2, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[0], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.5587f, maxHeight * 0.403f) {
                            withTransform({
                                scale(size3, size3, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[1], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.277f, maxHeight * 0.646f) {
                            withTransform({
                                scale(size4, size4, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[2], this, context, repository, loader)
                            }
                        }
                    }
                    // The first three slots repeat the three-avatar layout exactly, and the else
                    // branch repeats these four, so a change to a shared slot must be made in
                    // every branch.
                    4 -> {
                        translate(maxWidth * 0.116f, maxHeight * 0.116f) {
                            withTransform({
                                scale(size2, size2, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[0], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.5587f, maxHeight * 0.403f) {
                            withTransform({
                                scale(size3, size3, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[1], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.277f, maxHeight * 0.646f) {
                            withTransform({
                                scale(size4, size4, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[2], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.637f, maxHeight * 0.145f) {
                            withTransform({
                                scale(size5, size5, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[3], this, context, repository, loader)
                            }
                        }
                    }
                    else -> {
                        translate(maxWidth * 0.116f, maxHeight * 0.116f) {
                            withTransform({
                                scale(size2, size2, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[0], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.5587f, maxHeight * 0.403f) {
                            withTransform({
                                scale(size3, size3, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[1], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.277f, maxHeight * 0.646f) {
                            withTransform({
                                scale(size4, size4, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[2], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.637f, maxHeight * 0.145f) {
                            withTransform({
                                scale(size5, size5, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[3], this, context, repository, loader)
                            }
                        }

                        // This slot sits at the lower left, below the first slot, which ends at
                        // 0.594 down.
                        translate(maxWidth * 0.116f, maxHeight * 0.623f) {
                            withTransform({
                                scale(0.152f, 0.152f, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[4], this, context, repository, loader)
                            }
                        }
                    }
                }
            }
        }
    }
}
