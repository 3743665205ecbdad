/*
 * Holds one shared ComposableLambdaImpl wrapping InboxListItemLambda(16) under a fixed key,
 * exposed as a static field through @JvmField so every user gets the same instance.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.InboxListItemLambda

object ListItemComposables {
    @JvmField
    val composable: ComposableLambdaImpl = ComposableLambdaImpl(
        788600817,
        InboxListItemLambda(16),
        false
    )
}
