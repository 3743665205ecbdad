/*
 * Plays a one-shot nudge on caller-owned Animatables and suspends until it ends. When reduced
 * motion is requested, it runs a short alpha pulse. Otherwise it runs a damped shake of x offset,
 * y offset and z rotation that starts and ends at zero. Offset keyframes pass through the caller's
 * toPx, while rotation values are used as written.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun runNudgeShake(
    trigger: Int,
    translateX: Animatable<Float, AnimationVector1D>,
    pulseAlpha: Animatable<Float, AnimationVector1D>,
    reducedMotion: Boolean,
    translateY: Animatable<Float, AnimationVector1D>,
    rotation: Animatable<Float, AnimationVector1D>,
    toPx: (Float) -> Float,
) {
    // A trigger of 0 plays nothing, so the starting value of a counter causes no nudge.
    if (trigger == 0) return
    // Leaves a shake or pulse that is still running alone instead of restarting it.
    if (translateX.isRunning || pulseAlpha.isRunning) return

    // The fade is 500 ms in total: the pulse rises 0 to 1 over 250 ms, then falls back, one after
    // the other because each animateTo suspends.
    if (reducedMotion) {
        pulseAlpha.snapTo(0f)
        pulseAlpha.animateTo(1f, tween(250))
        pulseAlpha.animateTo(0f, tween(250))
        return
    }

    // Resetting to 0 matches each first keyframe, so no axis jumps at 0 ms.
    translateX.snapTo(0f)
    translateY.snapTo(0f)
    rotation.snapTo(0f)

    // 800ms shake with keyframed offsets and rotation, all running in parallel.
    val easing = CubicBezierEasing(0.36f, 0.07f, 0.19f, 0.97f)
    // Returns only after all three axes finish, and cancelling the caller cancels every axis.
    coroutineScope {
        launch {
            translateX.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    durationMillis = 800
                    // Peaks alternate in sign and shrink, 64 ms apart until 256 ms and 80 ms apart
                    // after that, then reach 0 to equal targetValue.
                    toPx(0f) at 0 using easing
                    toPx(-6f) at 64 using easing
                    toPx(5f) at 128 using easing
                    toPx(-7f) at 192 using easing
                    toPx(4f) at 256 using easing
                    toPx(-5f) at 336 using easing
                    toPx(3f) at 416 using easing
                    toPx(-4f) at 496 using easing
                    toPx(2f) at 576 using easing
                    toPx(-2f) at 656 using easing
                    toPx(1f) at 736 using easing
                    toPx(0f) at 800 using easing
                },
            )
        }
        launch {
            translateY.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    durationMillis = 800
                    // Vertical offsets also go through toPx, so mirroring flips their sign as
                    // well.
                    toPx(0f) at 0 using easing
                    toPx(3f) at 64 using easing
                    toPx(-4f) at 128 using easing
                    toPx(5f) at 192 using easing
                    toPx(-3f) at 256 using easing
                    toPx(4f) at 336 using easing
                    toPx(-2f) at 416 using easing
                    toPx(3f) at 496 using easing
                    toPx(-1f) at 576 using easing
                    toPx(1f) at 656 using easing
                    toPx(0f) at 736 using easing
                    toPx(0f) at 800 using easing
                },
            )
        }
        launch {
            rotation.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    durationMillis = 800
                    // Rotation is in degrees for rotationZ, peaks at half a degree and is not
                    // mirrored.
                    0f at 0 using easing
                    -0.5f at 64 using easing
                    0.4f at 128 using easing
                    -0.5f at 192 using easing
                    0.3f at 256 using easing
                    -0.3f at 336 using easing
                    0.2f at 416 using easing
                    -0.2f at 496 using easing
                    0.1f at 576 using easing
                    -0.1f at 656 using easing
                    0f at 736 using easing
                    0f at 800 using easing
                },
            )
        }
    }
}
