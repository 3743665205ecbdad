/*
 * Keeps two composable lambdas as static fields, each created once when the object is first loaded
 * and shared by all callers.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.internal.e_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda

internal object InboxListItemLambdas {

    /**
     * The two fields use different keys, 684123659 and 853375244, and wrap different blocks,
     * ChatAccountsListComposableLambda(5) and e_2(7).
     */
    @JvmField
    val InboxListItemLambda1: ComposableLambdaImpl =
        ComposableLambdaImpl(684123659, ChatAccountsListComposableLambda(5), false)

    @JvmField
    val InboxListItemLambda2: ComposableLambdaImpl =
        ComposableLambdaImpl(853375244, e_2(7), false)

}
