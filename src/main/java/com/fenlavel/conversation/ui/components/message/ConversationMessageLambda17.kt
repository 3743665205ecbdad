/*
 * Shows MessageSendStatus for a SendStatus.Failed built from two nulls and four false values, with
 * true as the second argument and the received modifier. A new Failed value is constructed on each
 * run past the skip check.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object ConversationMessageLambda17 : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
        }
        // The body skips only when dirty's bits under mask 19 equal 18, that is, bits 1 and 4 set
        // and bit 0 clear, while the composer is skipping. Dirty 20 or 19 runs the body.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1705717002, dirty, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-24.<anonymous> (ConversationMessage.kt:580)")
        }
        // Flags 48 mark only the second argument's slot, and the modifier's state moves to bits
        // 7-9. For example, dirty 4 sends 256 or 48, which is 304.
        MessageSendStatus(SendStatus.Failed(null, null, false, false, false, false), true, modifier, composer, ((dirty shl 6) and 896) or 48)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
