/*
 * Supplies content per index: each getContent call builds a new composable lambda that captures
 * this scope together with the requested index.
 */
package androidx.constraintlayout.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
internal class MotionCarouselScopeImpl : x_2 {
    /**
     * Nothing is cached, so repeated calls for the same index create separate lambda objects.
     */
    override fun getContent(index: Int): ComposableLambdaImpl =
        ComposableLambdaImpl(752436001, `MotionCarouselScopeImpl$getContent$1`(this, index), true)
}
