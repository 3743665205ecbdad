/*
 * Provides an empty slot body for a Dp and a Modifier. Apart from optional tracing it emits
 * nothing, and it may return early to reuse the last output.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal object ConversationMessageLambda18 : (Dp, Modifier, Composer, Int) -> Unit {

    // Renders nothing.
    override fun invoke(dp: Dp, modifier: Modifier, composer: Composer, changed: Int) {
        // Mask 129 keeps bits 0 and 7, so only a result of 128 skips. Changed 384 therefore also
        // skips, while 1 or 0 runs the empty body.
        if ((changed and 129) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1079336993, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-25.<anonymous> (ConversationMessage.kt:586)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
