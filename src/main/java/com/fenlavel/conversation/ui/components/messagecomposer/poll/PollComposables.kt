package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.lazy.layout.w1_2
import androidx.compose.foundation.lazy.q0_2
import androidx.compose.foundation.lazy.s0_2
import androidx.compose.material.u_2
import androidx.compose.material.v_2
import androidx.compose.material3.a3_2
import androidx.compose.material3.e3_2
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda
import com.fenlavel.chat.booper.inbox.view.popover.PopoverMenuLambda

/**
 * Singleton composable lambdas with fixed keys. Not tracked, so they are built once and reused.
 */
@OptIn(ComposeCompilerApi::class)
object PollComposables {
    /**
     * This wraps the poll dialog title, which is titleLarge at 22sp.
     */
    val lambda1 = composableLambdaInstance(666595531, false, PollCreationTitle)
    val lambda2 = composableLambdaInstance(1838993771, false, a3_2(22, 0.toByte()))
    val lambda3 = composableLambdaInstance(-1273809717, false, PopoverMenuLambda(4))
    val lambda4 = composableLambdaInstance(1605973621, false, ChatAccountsListComposableLambda(7))
    val lambda5 = composableLambdaInstance(-303265029, false, w1_2(16))
    val lambda6 = composableLambdaInstance(-1595334438, false, q0_2(13))
    val lambda7 = composableLambdaInstance(-339474478, false, u_2(9))
    val lambda8 = composableLambdaInstance(-354235120, false, e3_2(8))
    val lambda9 = composableLambdaInstance(621092267, false, v_2(17))
    val lambda10 = composableLambdaInstance(613711946, false, s0_2(17))
}
