package com.fenlavel.chat.booper.ui.compose.components.placeholder

import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/**
 * The factory that `composed` runs for the highlighted loading placeholder: the content is covered
 * by [shape] filled with [color], and [highlight]'s colour fades in and out over it.
 * [placeholderFadeTransitionSpec] and [contentFadeTransitionSpec] are the fade specs between
 * placeholder and content; this placeholder is always shown, so they are only kept.
 */
class PlaceholderModifier(
    val placeholderFadeTransitionSpec: Any?,
    val contentFadeTransitionSpec: Any?,
    val highlight: PlaceholderHighlight,
    packedColor: Long,
    val shape: Shape,
) : Function3<Modifier, Composer, Int, Modifier> {
    /** Lowered callers pass the colour packed into a Long. */
    val color: Color = Color(packedColor.toULong())

    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val body: @Composable () -> Modifier = { placeholder(modifier) }
        return (body as Function2<Composer, Int, Modifier>).invoke(composer, 1)
    }

    @Composable
    private fun placeholder(modifier: Modifier): Modifier {
        val progress = rememberInfiniteTransition(label = "placeholder")
            .animateFloat(0f, 1f, highlight.animationSpec, label = "highlight")
        return modifier.drawWithContent {
            val outline = shape.createOutline(size, layoutDirection, this)
            drawOutline(outline, color)
            drawOutline(outline, highlight.highlightColor, alpha = highlight.alpha(progress.value))
        }
    }
}
