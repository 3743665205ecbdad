package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.layout.w1_2
import androidx.compose.foundation.lazy.s0_2
import androidx.compose.foundation.text.selection.o1_2
import androidx.compose.material.u_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsLambda

/**
 * The [ComposableSingletons] pattern is used to ensure that `static` lambdas are correctly instantiated once
 * and stored statically.
 */
object ComposableSingletons {
    /**
     * Each key is a fixed integer that identifies its lambda to the Compose runtime. Every
     * instance is built once, on first access to the object.
     */
    val lambda1 = ComposableLambdaImpl(874745717, w1_2(17), false)
    val lambda2 = ComposableLambdaImpl(1642214046, ChatAccountsLambda(4), false)
    val lambda3 = ComposableLambdaImpl(-592830753, u_2(10), false)
    val lambda4 = ComposableLambdaImpl(1223894554, o1_2(23), false)
    val lambda5 = ComposableLambdaImpl(674355695, q2_2(7), false)

    init {
        ComposableLambdaImpl(944177335, s0_2(18), false)
    }
}
