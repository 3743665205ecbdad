/*
 * Contract for objects that hand out composable content by index; MotionCarouselScopeImpl
 * implements it with a fresh lambda per call.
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
internal interface x_2 {
    /**
     * Called with a position index to obtain the content lambda for that position.
     */
    fun getContent(index: Int): ComposableLambdaImpl
}
