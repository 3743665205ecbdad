/*
 * Turns a pair of stacked layers by a full turn each time `visible` changes. Timing comes from a
 * keyframe spec built from `delay`, `duration` and `offset`. The front and back layers share the
 * outer Box's bounds, and each gets a `graphicsLayer` block built from `visible` and the animated
 * rotation state.
 */
package com.fenlavel.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun Flippy(
    modifier: Modifier,
    visible: Boolean,
    delay: Int,
    duration: Int,
    offset: Int,
    front: @Composable () -> Unit,
    back: @Composable BoxScope.() -> Unit,
) {
    // True targets -360 and false targets 0, so each toggle animates one whole turn in the
    // opposite direction.
    val rotY = visible
        .let { enabled -> if (enabled) -360f else 0f }

    // Built once; later changes of the timing arguments are not picked up.
    val spec = remember {
        RotationKeyframesSpec(delay, duration, offset)
    }

    // The keyframes builder hands its own receiver to `spec`, which adds the keyframes.
    val rotation = animateFloatAsState(
        targetValue = rotY,
        animationSpec = keyframes { spec(this) },
        label = "flippy")

    Box(modifier) {

        // `matchParentSize` makes both layers take the size that `modifier` and the content give
        // the outer Box.
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer(remember(visible, rotation) { RotationAlphaBlock(visible, rotation) })
        ) { front() }

        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer(
                    remember(visible, rotation) { RotationOffsetBlock(visible, rotation) }
                )
        ) { back() }
    }
}
