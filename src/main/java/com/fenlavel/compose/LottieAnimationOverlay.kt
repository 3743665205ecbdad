/*
 * Plays a Lottie composition. The animation state computes the current progress from the playback
 * settings, and the library's progress-based LottieAnimation draws that frame using the given
 * layout options.
 */
package com.fenlavel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState

@Composable
fun LottieAnimation(
    composition: LottieComposition,
    modifier: Modifier = Modifier,
    isPlaying: Boolean = true,
    isRepeating: Boolean = true,
    speed: Float = 1.0f,
    iterations: Int,
    renderMode: RenderMode = RenderMode.AUTOMATIC,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    clipToCompositionBounds: Boolean = true,
) {
    // restartOnPlay receives isRepeating, so when it is true, resuming playback starts from the
    // beginning. The number of loops is set by iterations, not by isRepeating.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        iterations = iterations,
        restartOnPlay = isRepeating,
        speed = speed,
        clipSpec = null,
    )
    // The lambda reads progress each time it is called, so every new value reaches the drawing
    // without changing the arguments passed here.
    LottieAnimation(
        composition = composition,
        progress = {
            progress
        },
        modifier = modifier,
        renderMode = renderMode,
        alignment = alignment,
        contentScale = contentScale,
        clipToCompositionBounds = clipToCompositionBounds,
    )
}
