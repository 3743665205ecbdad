package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.InboxListItemLambda

object ListItemComposables {
    /**
     * Built once when the object loads and shared by every caller.
     */
    @JvmField
    val composable: ComposableLambdaImpl = ComposableLambdaImpl(
        788600817,
        InboxListItemLambda(16),
        false
    )
}
