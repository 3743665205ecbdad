/*
 * Provides two lazily created infinite Float animation specs for placeholders, one reversing fade
 * and one restarting shimmer, each built on the first read of its value.
 */
package com.fenlavel.chat.booper.ui.compose.components.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import kotlin.Lazy
import kotlin.lazy

object PlaceholderDefaults {
    val fadeAnimationSpec: Lazy<InfiniteRepeatableSpec<Float>> = lazy { infiniteRepeatable(
        animation = tween(
            durationMillis = 600,
            delayMillis = 200
        ),
        repeatMode = RepeatMode.Reverse
    )}

    /**
     * Restart jumps back to the start after each 1700 ms run, so the sweep always moves one way.
     */
    val shimmerAnimationSpec: Lazy<InfiniteRepeatableSpec<Float>> = lazy {
        infiniteRepeatable(
            animation = tween(
                durationMillis = 1700,
                delayMillis = 200
            ),
            repeatMode = RepeatMode.Restart
        )
    }
}
