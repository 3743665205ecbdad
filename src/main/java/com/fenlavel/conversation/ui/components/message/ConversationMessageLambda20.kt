/*
 * Shows MessageSendStatus for SendStatus.Sent, with true as the second argument and the received
 * modifier. The body is the same as Lambda10 under another trace key.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object ConversationMessageLambda20 : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left bits 1-2 at 0, the composer is asked, and 4 means changed while 2
        // means unchanged. So changed 0 with an unchanged modifier gives dirty 2, which still
        // runs.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
        }
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1302627117, dirty, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-3.<anonymous> (ConversationMessage.kt:395)")
        }
        MessageSendStatus(SendStatus.Sent, true, modifier, composer, ((dirty shl 6) and 896) or 54)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
