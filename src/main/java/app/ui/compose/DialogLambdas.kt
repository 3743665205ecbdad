/*
 * Caches eight ComposableLambdaImpl instances on a singleton, each wrapping its own content
 * lambda, so dialogs reuse the same objects on every composition instead of building new ones.
 * DeleteDialogs reads materialLambda and surfaceLambda for the delete confirmation and lazyLambda
 * and buttonLambda for the delete-for-me dialog.
 */
package app.ui.compose

import androidx.compose.material.q0_2
import androidx.compose.material.z3_2
import androidx.compose.material3.a3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda

object DialogLambdas {
    val textLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(2034445668, androidx.compose.foundation.text.d_2(9), false)
    val chatAccountsLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(941810466, ChatAccountsComposableLambda(11), false)
    val materialLambda: ComposableLambdaImpl = ComposableLambdaImpl(308194557, a3_2(25, 0), false)
    val surfaceLambda: ComposableLambdaImpl = ComposableLambdaImpl(1909360604, q0_2(23), false)
    val accountsLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(1505937067, ChatAccountsListComposableLambda(9), false)
    val internalLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(1270129042, androidx.compose.material3.internal.e_2(11), false)
    val lazyLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(-753498537, androidx.compose.foundation.lazy.q0_2(18), false)
    val buttonLambda: ComposableLambdaImpl = ComposableLambdaImpl(2093461912, z3_2(22), false)
}
