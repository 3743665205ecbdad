/*
 * Holds composable lambdas as fields of one object, so each is built once when the object
 * initialises. Every reader of a field then gets that same instance rather than a new one. Each
 * entry wraps a block in ComposableLambdaImpl with an integer and a false flag.
 */
package com.fenlavel.stickers


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.b2_2
import androidx.compose.foundation.text.d_2
import androidx.compose.material3.a3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsButtonLambda3
import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionLambda
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollLambda

internal object StickerComposableSingletons2 {
        @JvmField
        val emptyStateLambda = ComposableLambdaImpl(540471364, b2_2(27), false)

        @JvmField
        val packRowLambda = ComposableLambdaImpl(465286559, ChatAccountsButtonLambda3(7), false)

        @JvmField
        val packHeaderLambda = ComposableLambdaImpl(-344449678, PopoverActionLambda(9), false)

        @JvmField
        val packFooterLambda = ComposableLambdaImpl(-2069058000, d_2(8), false)

        @JvmField
        val packPollLambda = ComposableLambdaImpl(372487002, PollLambda(4), false)

        @JvmField
        val packSheetLambda = ComposableLambdaImpl(1179045123, a3_2(24, 0.toByte()), false)
}
