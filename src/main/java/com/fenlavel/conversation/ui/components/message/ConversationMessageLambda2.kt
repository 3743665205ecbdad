/*
 * Fills a Dp-and-Modifier slot with an empty body. Past the skip check it only runs a trace event
 * pair that wraps no work, so it emits no UI.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal object ConversationMessageLambda2 : (Dp, Modifier, Composer, Int) -> Unit {

    // Renders nothing.
    override fun invoke(dp: Dp, modifier: Modifier, composer: Composer, changed: Int) {
        // The body skips only when bit 7 of changed is set, bit 0 is clear and the composer is
        // skipping. For example, 128 skips and 129 runs the empty body.
        if ((changed and 129) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1250635578, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-10.<anonymous> (ConversationMessage.kt:451)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
