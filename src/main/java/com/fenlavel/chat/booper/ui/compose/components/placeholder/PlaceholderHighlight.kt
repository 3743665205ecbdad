package com.fenlavel.chat.booper.ui.compose.components.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Color

/**
 * The fade highlight of a placeholder: [highlightColor] drawn over the placeholder shape with an
 * alpha that [animationSpec] runs from 0 to 1 (and back, with PlaceholderDefaults' fade spec).
 */
class PlaceholderHighlight(packedColor: Long, val animationSpec: InfiniteRepeatableSpec<Float>) {
    /** Lowered callers pass the colour packed into a Long. */
    val highlightColor: Color = Color(packedColor.toULong())

    fun alpha(progress: Float): Float = progress
}
