package app.transcription

import androidx.compose.foundation.lazy.grid.j
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.core.di.ComposeContentLambda

object PlaceholderLambdas {
    /**
     * Passed as the bottom sheet's drag handle in showDataWarningState.
     */
    @JvmField
    val placeholderLambda = ComposableLambdaImpl(722552955, j(28), false)

    @JvmField
    val secondPlaceholderLambda = ComposableLambdaImpl(-1767018711, ComposeContentLambda(4), false)
}
