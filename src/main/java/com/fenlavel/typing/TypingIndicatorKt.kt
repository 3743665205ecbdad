/*
 * Draws the animated three-dot typing indicator. TypingIndicator renders pulsing dots tinted with
 * the ambient content color. TypingIndicatorSurface wraps it in a pill-shaped Surface whose
 * content color supplies that tint. Sizes default to TypingDimens, and AvatarRow places the
 * surface after the avatar stack.
 */
@file:JvmName("TypingIndicatorKt")

package com.fenlavel.typing

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalContentColor

/**
 * Draws three dots in a centered row that fills the available height; by default each dot is 6dp
 * plus 1.5dp padding on every side, so the row is 27dp wide with 3dp gaps.
 */
@Composable
@JvmName("TypingIndicator")
public fun TypingIndicator(
    modifier: Modifier = Modifier,
    dotSize: Dp = TypingDimens.dotSize,
    dotSpacing: Dp = TypingDimens.dotSpacing
) {
    Row(
        modifier = modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each dot gets its own infinite transition, and the start offset changes by 150ms per dot
        // (0, -150, -300) so the dots pulse out of phase; the fixed count of three keeps each
        // remembered transition in place across recompositions.
        repeat(3) { i ->
            val infiniteTransition = rememberInfiniteTransition(label = "TypingBall")
            // Each dot starts its pulse a little later than the previous one
            val dotAlpha by infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 0.6f,
                animationSpec = infiniteRepeatable(
                    animation = tween(500),
                    repeatMode = RepeatMode.Reverse,
                    initialStartOffset = StartOffset(i * -150)
                ),
                label = "TypingBallAlpha"
            )
            // Alpha is set inside the graphics layer, so the pulse redraws without recomposing or
            // relayout; the color comes from LocalContentColor, which the enclosing Surface
            // provides.
            Box(
                modifier = Modifier
                    .padding(dotSpacing)
                    .size(dotSize)
                    .graphicsLayer { alpha = dotAlpha }
                    .background(LocalContentColor.current, CircleShape)
            )
        }
    }
}

@Composable
@JvmName("TypingIndicatorSurface")
public fun TypingIndicatorSurface(
    modifier: Modifier = Modifier,
    containerWidth: Dp = TypingDimens.containerWidth,
    containerHeight: Dp = TypingDimens.containerHeight,
    dotSize: Dp = TypingDimens.dotSize,
    dotSpacing: Dp = TypingDimens.dotSpacing
) {
    // CircleShape on a 58 by 36dp box gives a pill shape; the 40% onSurface contentColor becomes
    // the dots' LocalContentColor, and the zero elevations keep the bubble flat.
    Surface(
        modifier = modifier.size(containerWidth, containerHeight),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        TypingIndicator(
            dotSize = dotSize,
            dotSpacing = dotSpacing
        )
    }
}
