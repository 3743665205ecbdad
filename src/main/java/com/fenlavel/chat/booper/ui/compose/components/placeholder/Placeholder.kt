package com.fenlavel.chat.booper.ui.compose.components.placeholder

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawOutline

/**
 * The loading placeholder beside [PlaceholderDefaults]: while [visible], the content is covered by
 * [shape] filled with [color] (by default the surface tinted with 10% of onSurface) instead of
 * being drawn.
 */
@Composable
fun Modifier.placeholder(
    visible: Boolean = true,
    color: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
        .compositeOver(MaterialTheme.colorScheme.surface),
    shape: Shape = RectangleShape,
): Modifier = drawWithContent {
    if (visible) {
        drawOutline(shape.createOutline(size, layoutDirection, this), color)
    } else {
        drawContent()
    }
}
