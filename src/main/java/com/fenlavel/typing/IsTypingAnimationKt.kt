/*
 * Draws three round dots centered in a row, each fading between full and 0.6 opacity on its own
 * infinite transition. Staggered start offsets make the dots pulse one after another. The dot
 * color is onSurface at 40% alpha, further scaled by the animated value, so the dimmest point is
 * 0.4 × 0.6 = 0.24. Because the row calls fillMaxSize, the caller's container decides the area in
 * which the dots are centered.
 */
@file:JvmName("IsTypingAnimationKt")

package com.fenlavel.typing

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/**
 * Padding applies on all sides, so each dot takes ballSize plus twice ballPadding in both
 * directions.
 */
@Composable
fun IsTypingAnimation(
    modifier: Modifier = Modifier,
    ballSize: Dp = TypingDimens.dotSize,
    ballPadding: Dp = TypingDimens.dotSpacing,
) {
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(3) { index ->
            val transition = rememberInfiniteTransition(label = "TypingBall")
            // Each ball starts later than the previous one so they pulse in sequence.
            val alpha by transition.animateFloat(
                initialValue = 1.0f,
                targetValue = 0.6f,
                animationSpec = infiniteRepeatable(
                    animation = tween(500),
                    repeatMode = RepeatMode.Reverse,
                    initialStartOffset = StartOffset(index * 150),
                ),
                label = "TypingBallAlpha",
            )
            // The animated alpha is read inside the graphicsLayer block, so each frame updates
            // only the layer and does not recompose the Box.
            Box(
                Modifier
                    .padding(ballPadding)
                    .size(ballSize)
                    .graphicsLayer { this.alpha = alpha }
                    .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f), CircleShape)
            )
        }
    }
}
