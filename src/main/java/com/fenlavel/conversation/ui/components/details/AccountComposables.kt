package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda

/**
 * These lambdas are built once on first access. The badge content InviteStatusLambda uses,
 * accountSecondaryLambda, stands in AccountComposablesUnbuilt.kt (kept out).
 */
internal object AccountComposables {

    val accountLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1052996197,
            ChatAccountsComposableLambda(5),
            false
        )
}
