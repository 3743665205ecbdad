/*
 * Draws a play indicator centered in the enclosing Box. By default it shows a play icon, or a
 * pause icon when showPlayIcon is false, on a circular, nearly opaque surface background tinted
 * for contrast.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable fun BoxScope.VideoIndicationOverlay(
    modifier: Modifier = Modifier,
    size: Dp = IndicatorSize,
    padding: Dp = IndicatorPadding,
    showPlayIcon: Boolean = true,
) {
    // align comes from BoxScope, which is why this is an extension on it.
    val indicatorModifier = modifier.align(Alignment.Center)
    val background = MaterialTheme.colorScheme.surface.copy(alpha = 0.95f)
    // The background is applied outside the padding, so the circle covers it. With the defaults,
    // the diameter is 24 + 2 × 6 = 36dp, and the icon is 24dp.
    val boxModifier = indicatorModifier
        .background(background, CircleShape)
        .padding(padding)
        .size(size)
    // Both resources are looked up through painterResource, and the flag only picks which one is
    // drawn.
    val painter = if (showPlayIcon) painterResource(R.drawable.play_fill_24px) else painterResource(R.drawable.pause_fill_24px)
    Icon(
        painter = painter,
        contentDescription = stringResource(R.string.action_play),
        modifier = boxModifier,
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

val IndicatorSize = 24.dp
val IndicatorPadding = 6.dp
