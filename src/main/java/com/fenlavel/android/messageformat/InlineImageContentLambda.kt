/*
 * Chooses the modifier that sizes an inline image and hands it, with imageInfo, to the content
 * lambda. The order of priority is explicit sizeBounds first, then emotes, which get only a height
 * equal to fixedSize. After that come the image's own width and height, and last only the min and
 * max bounds when neither is known. Image dimensions are treated as sp, so they follow the
 * density's font scale, and are clamped to the matching min and max.
 */
package com.fenlavel.android.messageformat

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.sp

// 按 sizeBounds、emote 或图片自身宽高决定内联图片的尺寸
class InlineImageContentLambda(
    private val sizeBounds: Pair<Dp, Dp>?,
    private val imageInfo: InlineImageInfo,
    private val density: Density,
    private val minWidth: Dp,
    private val maxWidth: Dp,
    private val minHeight: Dp,
    private val maxHeight: Dp,
    private val content: ComposableLambdaImpl,
    private val fixedSize: TextUnit,
) : Function3<String, Composer, Int, Unit> {
    override fun invoke(p1: String, p2: Composer, p3: Int) {
        if (p2.s(p3 and 1, (p3 and 17) != 16)) {
            val size = sizeBounds
            val imageModifier = if (size != null) {
                Modifier.size(size.first, size.second)
            } else if (imageInfo.isEmote) {
                Modifier.height(with(density) { fixedSize.toDp() })
            } else {
                val width = imageInfo.width
                val height = imageInfo.height

                if (width != null && height != null) {
                    Modifier.size(width.toWidthDp(), height.toHeightDp())
                } else if (width != null) {
                    Modifier.width(width.toWidthDp())
                } else if (height != null) {
                    Modifier.height(height.toHeightDp())
                } else {
                    Modifier.sizeIn(minWidth, minHeight, maxWidth, maxHeight)
                }
            }
            // p1 is not passed on; content receives imageInfo, the chosen modifier and the
            // composer.
            content.invoke(imageInfo, imageModifier, p2, 0)
        } else {
            p2.H()
        }
    }

    /**
     * The Int is read as sp and converted with density before clamping. A width that converts
     * above maxWidth is cut to maxWidth, and one below minWidth is raised to it.
     */
    private fun Int.toWidthDp(): Dp {
        return with(density) { this@toWidthDp.sp.toDp() }.coerceIn(minWidth, maxWidth)
    }

    private fun Int.toHeightDp(): Dp {
        return with(density) {
            this@toHeightDp.sp.toDp()
        }.coerceIn(minHeight, maxHeight)
    }
}
