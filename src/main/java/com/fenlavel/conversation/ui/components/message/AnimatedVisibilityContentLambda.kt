/*
 * Composable content for an animated-visibility block. It runs shared directional content under a
 * layout direction chosen by the outgoing flag, so the same content mirrors for outgoing messages.
 * The work is wrapped in Compose trace events when a trace is running.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

private class AnimatedVisibilityContentLambda(
    private val outgoing: Boolean,
) : (AnimatedVisibilityScope, Composer?, Int) -> Unit {
    override fun invoke(
        ac: AnimatedVisibilityScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Start and end are guarded by the same check, so both fire together only while a trace is
        // in progress; the key and label identify this block in the trace.
        if (isTraceInProgress()) {
            traceEventStart(
                -2088726926,
                changed,
                -1,
                "com.fenlavel.conversation.ui.components.message.ConversationMessage.<anonymous>.<anonymous> (ConversationMessage.kt:219)",
            )
        }

        // Outgoing messages are laid out right-to-left so the content mirrors to the other side.
        CompositionLocalProvider(
            LocalLayoutDirection provides if (outgoing) LayoutDirection.Rtl else LayoutDirection.Ltr,
            `ComposableSingletons$ConversationMessageKt`.directionalContent,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
