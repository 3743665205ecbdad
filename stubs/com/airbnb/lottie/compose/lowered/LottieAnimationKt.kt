// Stand-in for lottie-compose's LottieAnimation.kt facade as the app's lowered code calls it:
// `b` is LottieAnimation(composition, modifier, isPlaying, restartOnPlay, clipSpec, speed,
// iterations, outlineMasksAndMattes, applyOpacityToLayers, enableMergePaths, renderMode,
// maintainOriginalImageBounds, dynamicProperties, alignment, contentScale,
// clipToCompositionBounds), run on the passed Composer. Arguments left out by the default mask
// take the library's defaults.
package com.airbnb.lottie.compose.lowered

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieDynamicProperties

object LottieAnimationKt {
    @JvmStatic
    fun b(
        composition: Any?, modifier: Any?, isPlaying: Boolean, restartOnPlay: Boolean, clipSpec: Any?,
        speed: Float, iterations: Int, outlineMasksAndMattes: Boolean, applyOpacityToLayers: Boolean,
        enableMergePaths: Boolean, renderMode: Any?, maintainOriginalImageBounds: Boolean,
        dynamicProperties: Any?, alignment: Any?, contentScale: Any?, clipToCompositionBounds: Boolean,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeLowered(composer) {
        LottieAnimation(
            composition = composition as LottieComposition?,
            modifier = modifierOf(modifier),
            isPlaying = if (isDefault(default, 2)) true else isPlaying,
            restartOnPlay = if (isDefault(default, 3)) true else restartOnPlay,
            clipSpec = if (isDefault(default, 4)) null else clipSpec as LottieClipSpec?,
            speed = if (isDefault(default, 5)) 1f else speed,
            iterations = if (isDefault(default, 6)) 1 else iterations,
            outlineMasksAndMattes = if (isDefault(default, 7)) false else outlineMasksAndMattes,
            applyOpacityToLayers = if (isDefault(default, 8)) false else applyOpacityToLayers,
            enableMergePaths = if (isDefault(default, 9)) false else enableMergePaths,
            renderMode = if (isDefault(default, 10)) RenderMode.AUTOMATIC else renderMode as RenderMode,
            maintainOriginalImageBounds = if (isDefault(default, 11)) false else maintainOriginalImageBounds,
            dynamicProperties = if (isDefault(default, 12)) null else dynamicProperties as LottieDynamicProperties?,
            alignment = if (isDefault(default, 13)) Alignment.Center else alignment as Alignment,
            contentScale = if (isDefault(default, 14)) ContentScale.Fit else contentScale as ContentScale,
            clipToCompositionBounds = if (isDefault(default, 15)) true else clipToCompositionBounds,
        )
    }
}
