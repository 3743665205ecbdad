// Stand-in: Lottie's LottieCompositionFactory (served by lottie) under the minified name k_2 that
// the app's Kotlin code calls: e(source, cacheKey) = fromJsonSourceSync.
package com.airbnb.lottie

import okio.Source

object k_2 {
    @JvmStatic
    fun e(source: Source, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromJsonSourceSync(source, cacheKey)
}
