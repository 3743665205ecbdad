// Stand-in: `androidx.compose.runtime.internal.k_2` is the minified ComposableLambdaKt of the
// lowered code of Compose 1.7+: `c(key, block, composer)` is rememberComposableLambda(key, true,
// block), the composable lambda kept in the composition.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable

object k_2 {
    /** rememberComposableLambda(key, tracked = true, block) */
    @JvmStatic
    fun c(key: Int, block: Any, composer: Composer): ComposableLambda =
        runComposable(composer, 0) { rememberComposableLambda(key, true, block) }
}
