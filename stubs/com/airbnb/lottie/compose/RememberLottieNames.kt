// Stand-ins for lottie-compose's minified names as the app's lowered code calls them: `m_2.c(spec,
// composer)` is rememberLottieComposition(spec) run on the passed Composer (its result the
// library's LottieCompositionResult); `f_2.e_2(resId)` is the spec LottieCompositionSpec.RawRes.
package com.airbnb.lottie.compose

import androidx.compose.foundation.lowered.evalLowered
import androidx.compose.runtime.Composer

object m_2 {
    @JvmStatic
    fun c(spec: LottieCompositionSpec, composer: Composer): LottieCompositionResult =
        evalLowered(composer) { rememberLottieComposition(spec) }
}

object f_2 {
    @JvmStatic
    fun e_2(resId: Int): LottieCompositionSpec = LottieCompositionSpec.RawRes(resId)
}
