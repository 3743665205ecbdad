package androidx.compose.animation.core

import androidx.compose.runtime.DisposableEffectResult

// Library branch of the R8-merged holder q0_2 (DisposableEffectHandle.kt), kept out of the build
// (excluded.txt): case 0 is a copy of animation-core InfiniteTransition's effect disposal, which
// the served artifact holds; DisposableEffectHandle.kt keeps the app's case.
class q0_2Library(@JvmField val b: Any?, @JvmField val a: Int, @JvmField val c: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (a) {
            0 -> {
                val transition = b as InfiniteTransition
                val animationState = c as InfiniteTransition.TransitionAnimationState<*, *>
                transition.a.n(animationState)
            }
        }
    }
}
