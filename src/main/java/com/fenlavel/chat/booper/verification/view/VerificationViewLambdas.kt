/*
 * Builds six composable lambdas once, when the object is first initialised. @JvmField exposes each
 * one as a static field, so Java code reads it without a getter. Each lambda wraps an existing
 * body under its own fixed integer key, which Compose uses to identify that lambda's group.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.text.d_2
import androidx.compose.material3.internal.e_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda
import com.fenlavel.chat.booper.connect.ui.sheet.ButtonContentLambda
import com.fenlavel.chat.booper.inbox.view.popover.PopoverMenuLambda

object VerificationViewLambdas {
    @JvmField
    val TextLambda = composableLambdaInstance(-659000986, false, d_2(7))

    @JvmField
    val TitleLambda = composableLambdaInstance(1048409423, false, ChatAccountsComposableLambda(4))

    @JvmField
    val SubtitleLambda = composableLambdaInstance(799161209, false, ButtonContentLambda(6))

    @JvmField
    val ButtonLambda = composableLambdaInstance(853206620, false, PopoverMenuLambda(2))

    @JvmField
    val ListItemLambda = composableLambdaInstance(850514053, false, ChatAccountsListComposableLambda(4))

    @JvmField
    val IconLambda = composableLambdaInstance(398858543, false, e_2(6))
}
