/*
 * Holds four composable lambda wrappers that are built once, when the object is first accessed,
 * and then shared by every caller that passes them as slot content. Each one wraps a block object
 * from the connect, chat accounts or inbox popover UI packages under its own fixed integer key.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ButtonSlotLambda
import com.fenlavel.chat.booper.connect.ui.PlaceholderSlotLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsButtonLambda
import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionLambda

/**
 * Shared composable lambda instances, created once with fixed keys.
 */
object ComposeLambdaCache {

    val emptyStateLambda: ComposableLambdaImpl = ComposableLambdaImpl(1695423815, ButtonSlotLambda(9), false)
    val cardLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1314480952, PlaceholderSlotLambda(7), false)

    val chatAccountsLambda = ComposableLambdaImpl(1862726744, ChatAccountsButtonLambda(5), false)

    val popoverLambda = ComposableLambdaImpl(1862639887, PopoverActionLambda(7), false)
}
