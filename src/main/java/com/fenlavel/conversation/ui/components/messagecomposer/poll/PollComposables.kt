/*
 * Holds six composable lambdas for the poll composer as fields of a singleton object, each a
 * content object bound to its own fixed integer key. The first entry wraps the dialog title and
 * the second the close icon.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.lazy.layout.w1_2
import androidx.compose.foundation.lazy.q0_2
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda
import com.fenlavel.chat.booper.inbox.view.popover.PopoverMenuLambda

@OptIn(ComposeCompilerApi::class)
object PollComposables {
    @JvmField val lambda1 = composableLambdaInstance(666595531, false, PollCreationTitle)
    // The close button's icon (PollDualContent); its body, which the minified group a3_2 held as
    // case 22 and no file does, is PollCloseIcon.
    @JvmField val lambda2 = composableLambdaInstance(1838993771, false, PollCloseIcon)
    @JvmField val lambda3 = composableLambdaInstance(-1273809717, false, PopoverMenuLambda(4))
    @JvmField val lambda4 = composableLambdaInstance(1605973621, false, ChatAccountsListComposableLambda(7))
    @JvmField val lambda5 = composableLambdaInstance(-303265029, false, w1_2(16))
    @JvmField val lambda6 = composableLambdaInstance(-1595334438, false, q0_2(13))
}
