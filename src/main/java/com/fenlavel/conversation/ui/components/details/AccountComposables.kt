package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.a3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda

/**
 * These lambdas are built once on first access; InviteStatusLambda uses accountSecondaryLambda as
 * its badge content.
 */
internal object AccountComposables {

    val accountLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1052996197,
            ChatAccountsComposableLambda(5),
            false
        )

    val accountSecondaryLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -366899166,
            a3_2(21, 0.toByte()),
            false
        )
}
