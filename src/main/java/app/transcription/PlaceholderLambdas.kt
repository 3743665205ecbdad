package app.transcription

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.core.di.ComposeContentLambda

object PlaceholderLambdas {
    /**
     * Passed as the bottom sheet's drag handle in showDataWarningState: material3's sheet drag
     * handle (the merged holder lazy.grid.j's case 28 is in no file).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmField
    val placeholderLambda = ComposableLambdaImpl(722552955, @Composable { BottomSheetDefaults.DragHandle() }, false)

    @JvmField
    val secondPlaceholderLambda = ComposableLambdaImpl(-1767018711, ComposeContentLambda(4), false)
}
