/*
 * Holds one shared ComposableLambdaImpl, keyed -1716801806, that RecoveryContent passes as its
 * retry control's content.
 */
package app.compose

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda

object RecoveryLambdas {
    // Content of the retry button
    val recoveryLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(-1716801806, ChatAccountsListComposableLambda(8), false)
}
