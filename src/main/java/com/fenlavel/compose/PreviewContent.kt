/*
 * Preview content is either an Android drawable or a loaded Lottie composition.
 */
package com.fenlavel.compose

import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieComposition

sealed interface PreviewContent {
    data class DrawablePreview(val drawable: Drawable) : PreviewContent
    data class LottiePreview(val composition: LottieComposition) : PreviewContent
}
