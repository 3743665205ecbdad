/*
 * Holds three prebuilt composable lambdas, each created once when the object is first touched and
 * then shared; lazyListLambda serves as the title slot of the AlertDialog in LeaveChatDialog.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.inbox.view.popover.PopoverMenuLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsListComposableLambda
import androidx.compose.foundation.lazy.layout.w1_2

internal object ListItemComposables {
    /**
     * Each field fixes an integer key and a content block at initialization; the instances
     * themselves are never replaced.
     */
    val popoverLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -958409991,
            PopoverMenuLambda(3),
            false
        )
    val chatAccountsLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1744407881,
            ChatAccountsListComposableLambda(6),
            false
        )
    val lazyListLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1779041682,
            w1_2(13),
            false
        )
}
