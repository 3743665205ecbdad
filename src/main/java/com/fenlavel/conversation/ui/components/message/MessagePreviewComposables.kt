/*
 * Holds two composable lambda singletons, each created once with a fixed integer key and wrapping
 * another lambda object; both are built when the object is first used.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda
import com.fenlavel.chat.booper.connect.ui.sheet.ButtonContentLambda

internal object MessagePreviewComposables {
    val replyPreviewLambda = composableLambdaInstance(
        -1371445107,
        false,
        ChatAccountsComposableLambda(6)
    )
    val editedLabelLambda = composableLambdaInstance(
        -1556013766,
        false,
        ButtonContentLambda(8)
    )
}
