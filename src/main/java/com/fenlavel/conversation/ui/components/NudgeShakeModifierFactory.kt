/*
 * Adds a nudge effect to any modifier: a quick bump of translation and rotation that springs back,
 * plus a fading outline ring. Four remembered Animatables hold the state; an effect keyed on the
 * nudge count drives them, the graphics layer reads the motion values, and RingAlphaDrawer reads
 * the ring alpha while drawing.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

// Shakes the content and flashes an outline ring whenever nudgeCount changes.
@Composable
@NonRestartableComposable
fun Modifier.nudgeShakeAndRing(nudgeCount: Int, mirrored: Boolean): Modifier {
    val density = LocalDensity.current
    // Converts dp to pixels with the current density and is rebuilt only when the density changes.
    val dpToPx: (Float) -> Float = remember(density) {
        { value: Float -> with(density) { value.dp.toPx() } }
    }
    val shakeX = remember { Animatable(0f) }
    val shakeY = remember { Animatable(0f) }
    val rotation = remember { Animatable(0f) }
    val ringAlpha = remember { Animatable(0f) }
    val ringColor = MaterialTheme.colorScheme.primary
    // Keyed on nudgeCount, so it also runs on first composition, where a count of 0 (no nudge yet)
    // does nothing. Each change cancels a running nudge and restarts every animation from its
    // current value.
    LaunchedEffect(nudgeCount) {
        if (nudgeCount == 0) return@LaunchedEffect
        val direction = if (mirrored) -1f else 1f
        // For example, at density 2 this is 16px, or -16px when mirrored, which flips the
        // horizontal push, the rotation and the vertical offset together.
        val distance = dpToPx(8f) * direction
        // The ring, rotation and vertical bumps run in child coroutines while the horizontal bump
        // runs in the effect body, so all four start at once; each motion moves out over 60ms and
        // springs back, while the ring fades out over 600ms.
        launch {
            ringAlpha.snapTo(1f)
            ringAlpha.animateTo(0f, animationSpec = tween(durationMillis = 600))
        }
        launch {
            rotation.animateTo(4f * direction, animationSpec = tween(durationMillis = 60))
            rotation.animateTo(0f, animationSpec = spring())
        }
        launch {
            shakeY.animateTo(-distance / 2f, animationSpec = tween(durationMillis = 60))
            shakeY.animateTo(0f, animationSpec = spring())
        }
        shakeX.animateTo(distance, animationSpec = tween(durationMillis = 60))
        shakeX.animateTo(0f, animationSpec = spring())
    }
    val modifier = this
    return modifier
        .graphicsLayer {
            translationX = shakeX.value
            translationY = shakeY.value
            rotationZ = rotation.value
        }
        .drawWithContent(remember(ringAlpha, ringColor) { RingAlphaDrawer(ringAlpha, ringColor) })
}
