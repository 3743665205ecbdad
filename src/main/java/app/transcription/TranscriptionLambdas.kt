/*
 * Holds two shared ComposableLambdaImpl objects, created once. DataWarningDialog invokes
 * previewLambda inside its TextButton and emptyLambda inside its Button.
 */
package app.transcription

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import com.fenlavel.chat.booper.connect.ui.ConnectButtonLambda

object TranscriptionLambdas {
    @JvmField
    val previewLambda = ComposableLambdaImpl(949331654, ComposableSlotLambda(18), false)

    @JvmField
    val emptyLambda = ComposableLambdaImpl(-855493788, ConnectButtonLambda(8), false)
}
