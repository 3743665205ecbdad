package com.fenlavel.compose.listitems

import androidx.compose.material3.internal.e_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda

internal object InboxListItemLambdas {

    @JvmField
    val InboxListItemLambda1: ComposableLambdaImpl =
        ComposableLambdaImpl(684123659, ChatAccountsListComposableLambda(5), false)

    @JvmField
    val InboxListItemLambda2: ComposableLambdaImpl =
        ComposableLambdaImpl(853375244, e_2(7), false)

}
