package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.s0_2
import androidx.compose.foundation.text.selection.o1_2
import androidx.compose.material.u_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsLambda

/**
 * Lambdas of [ComposableSingletons] kept out of the build (excluded.txt): their bodies stand in
 * R8-merged holders that no file of the tree holds (s0_2, o1_2, u_2, q2_2, ChatAccountsLambda),
 * and nothing reads them but the default branch of PopoverSectionLambda, which nothing constructs.
 */
object ComposableSingletonsUnbuilt {
    val lambda2 = ComposableLambdaImpl(1642214046, ChatAccountsLambda(4), false)
    val lambda3 = ComposableLambdaImpl(-592830753, u_2(10), false)
    val lambda4 = ComposableLambdaImpl(1223894554, o1_2(23), false)
    val lambda5 = ComposableLambdaImpl(674355695, q2_2(7), false)

    init {
        ComposableLambdaImpl(944177335, s0_2(18), false)
    }
}
