/*
 * Wraps content in a rounded, shadowed surface using the theme's bright surface and on-surface
 * colours, with adjustable inner padding. It can optionally stretch the content to the full width
 * and report the bubble's layout coordinates.
 */
package com.fenlavel.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val BubbleDefaultPadding = 8.dp

/**
 * The shadow elevation defaults to the same 8.dp value as the padding.
 */
val BubbleDefaultShadowElevation = BubbleDefaultPadding

@Composable
@JvmName("MessageBubble")
fun MessageBubble(
    modifier: Modifier = Modifier,
    fillMaxWidth: Boolean = false,
    onGloballyPositioned: ((LayoutCoordinates) -> Unit)? = null,
    horizontalPadding: Dp = BubbleDefaultPadding,
    verticalPadding: Dp = BubbleDefaultPadding,
    shadow: Dp = BubbleDefaultShadowElevation,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier.onGloballyPositioned { coordinates -> onGloballyPositioned?.invoke(coordinates) },
        shape = RoundedCornerShape(16),
        color = MaterialTheme.colorScheme.surfaceBright,
        contentColor = MaterialTheme.colorScheme.onSurface,
        shadowElevation = shadow,
    ) {
        Box(
            modifier = Modifier
                .then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
                .padding(
                    start = horizontalPadding,
                    top = verticalPadding,
                    end = horizontalPadding,
                    bottom = verticalPadding,
                ),
        ) {
            content()
        }
    }
}
