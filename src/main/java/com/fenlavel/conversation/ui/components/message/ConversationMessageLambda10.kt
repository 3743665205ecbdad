/*
 * Shows MessageSendStatus for SendStatus.Sent, with true as the second argument and the received
 * modifier passed on.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object ConversationMessageLambda10 : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
        }
        // Example: changed 16 with an unchanged modifier gives dirty 18, and 18 and 19 is 18, so a
        // skipping composer skips. A changed modifier gives 20 instead, and the body runs.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-919719112, dirty, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-18.<anonymous> (ConversationMessage.kt:528)")
        }
        // The modifier's bits 1-3 of dirty move to bits 7-9 under mask 896, and 54 sets the first
        // two argument slots. For example, dirty 4 sends 256 or 54, which is 310.
        MessageSendStatus(SendStatus.Sent, true, modifier, composer, ((dirty shl 6) and 896) or 54)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
