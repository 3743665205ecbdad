/*
 * Holds a shared composable for inline text that plays a loading-skeleton Lottie animation at
 * 12dp. The composition loads from a raw resource, and its progress animates at normal speed for
 * Int.MAX_VALUE iterations, so it loops with no practical end. Because restartOnPlay is false, it
 * does not jump back to the start when playing resumes. The progress is passed as a lambda.
 */
package com.fenlavel.model

import com.fenlavel.android.R
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

public object ComposableSingletons {
  /** Inline text content that plays a looping Lottie animation at 12dp. */
  public val typingAnimation: @Composable (String) -> Unit = {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.avatar_loading_skeleton))
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        restartOnPlay = false,
        clipSpec = null,
        speed = 1.0f,
        iterations = Int.MAX_VALUE)
    LottieAnimation(composition, { progress }, Modifier.size(12.dp))
  }
}
