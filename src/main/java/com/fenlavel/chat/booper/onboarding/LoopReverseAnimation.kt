/*
 * Plays a Lottie animation from the raw resource forward, then backward, and repeats this without
 * end by flipping one boolean between two effects. Only one of the two LaunchedEffect blocks is in
 * composition at a time. When its animate call returns, the flag flips, so that effect leaves
 * composition and the other one starts. Both are keyed on the composition, so a newly loaded
 * composition restarts whichever direction is current.
 */
package com.fenlavel.chat.booper.onboarding

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * When the animation finishes, it'll reverse and play back to start, and then play forward again.
 */
@Composable
fun LoopReverseAnimation(modifier: Modifier, @RawRes resId: Int) {
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resId))
    var shouldReverse by remember { mutableStateOf(false) }
    val anim = rememberLottieAnimatable()

    if (!shouldReverse) {
        LaunchedEffect(composition) {
            anim.animate(composition = composition, speed = 1.0f)
            shouldReverse = true
        }
    }
    if (shouldReverse) {
        LaunchedEffect(composition) {
            // A negative speed runs the clip from its end back to its start.
            anim.animate(composition = composition, speed = -1.0f)
            shouldReverse = false
        }
    }

    LottieAnimation(
        composition = composition,
        progress = anim.value,
        modifier = modifier
    )
}
