package com.fenlavel.android.messageformat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * The inline content of a formatted text's images, keyed by the image id the text's annotations
 * carry. Each placeholder is sized like the image it holds (InlineImageContentLambda): the size the
 * image rendered at once it has ([actualImageSizes], in pixels, within the bounds), an emote at the
 * line height ([lineHeight]), else the image's own width and height within the bounds, else the
 * smallest bounds. [content] draws the image inside.
 */
fun inlineImageContent(
    images: Map<String, InlineImageInfo>,
    density: Density,
    actualImageSizes: Map<String, IntSize>,
    lineHeight: TextUnit,
    minWidth: Dp,
    maxWidth: Dp,
    minHeight: Dp,
    maxHeight: Dp,
    content: @Composable (InlineImageInfo) -> Unit,
): Map<String, InlineTextContent> = images.mapValues { (_, info) ->
    val sizeBounds = actualImageSizes[info.uri]?.let { size ->
        with(density) {
            size.width.toDp().coerceIn(minWidth, maxWidth) to size.height.toDp().coerceIn(minHeight, maxHeight)
        }
    }
    val (width, height) = sizeBounds ?: with(density) {
        val fromSp = { value: Int, min: Dp, max: Dp -> value.sp.toDp().coerceIn(min, max) }
        val w = info.width
        val h = info.height
        if (info.isEmote) {
            val emoteHeight = if (lineHeight.isSpecified) lineHeight.toDp() else minHeight
            // An emote keeps its own aspect ratio at the line height, square when it has none.
            val ratio = if (w != null && h != null && h > 0) w.toFloat() / h else 1f
            emoteHeight * ratio to emoteHeight
        } else if (w != null && h != null) {
            fromSp(w, minWidth, maxWidth) to fromSp(h, minHeight, maxHeight)
        } else if (w != null) {
            fromSp(w, minWidth, maxWidth).let { it to it.coerceIn(minHeight, maxHeight) }
        } else if (h != null) {
            fromSp(h, minHeight, maxHeight).let { it.coerceIn(minWidth, maxWidth) to it }
        } else {
            minWidth to minHeight
        }
    }
    val draw: @Composable (InlineImageInfo, Modifier) -> Unit = { image, modifier ->
        Box(modifier) { content(image) }
    }
    val imageContent = composableLambdaInstance(info.uri.hashCode(), true, draw)
    val children = InlineImageContentLambda(
        sizeBounds,
        info,
        density,
        minWidth,
        maxWidth,
        minHeight,
        maxHeight,
        imageContent,
        lineHeight,
    )
    @Suppress("UNCHECKED_CAST")
    InlineTextContent(
        Placeholder(with(density) { width.toSp() }, with(density) { height.toSp() }, PlaceholderVerticalAlign.Center),
        children as @Composable (String) -> Unit,
    )
}
