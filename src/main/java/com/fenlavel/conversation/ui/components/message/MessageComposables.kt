/*
 * Holds two shared ComposableLambdaImpl instances as static fields: placeholder wraps
 * InboxPlaceholderLambda(1) and errorPlaceholder wraps an ImageErrorContent, each created once
 * when the object is first used.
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
import com.fenlavel.chat.booper.inbox.view.InboxPlaceholderLambda

object MessageComposables {
    @JvmField
    val placeholder: ComposableLambdaImpl = ComposableLambdaImpl(
        366659573,
        InboxPlaceholderLambda(1),
        false
    )

    /**
     * Built once, so one ImageErrorContent serves every caller.
     */
    @JvmField
    val errorPlaceholder: ComposableLambdaImpl = ComposableLambdaImpl(
        -509544065,
        ImageErrorContent(),
        false
    )
}
