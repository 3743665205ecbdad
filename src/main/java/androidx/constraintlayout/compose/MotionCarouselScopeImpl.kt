package androidx.constraintlayout.compose

import androidx.compose.runtime.internal.ComposableLambdaImpl

internal class MotionCarouselScopeImpl : x_2 {
    /**
     * Each call wraps a new lambda that captures this scope and index.
     */
    override fun getContent(index: Int): ComposableLambdaImpl =
        ComposableLambdaImpl(752436001, `MotionCarouselScopeImpl$getContent$1`(this, index), true)
}
