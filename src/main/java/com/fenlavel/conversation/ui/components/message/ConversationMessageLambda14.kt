/*
 * Shows MessageSendStatus for SendStatus.Read(null), with true as the second argument and the
 * received modifier. It skips only when the caller sets bit 4 and the modifier is unchanged.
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

internal object ConversationMessageLambda14 : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller already marked the modifier in bits 1-2, composer.changed is not called.
        // Otherwise 4 is added when the modifier changed and 2 when it did not.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
        }
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1312718057, dirty, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-21.<anonymous> (ConversationMessage.kt:554)")
        }
        // 48 marks only the second argument's slot, not the first as 54 does in Lambda10. For
        // example, dirty 2 gives 128 or 48, which is 176.
        MessageSendStatus(SendStatus.Read(null), true, modifier, composer, ((dirty shl 6) and 896) or 48)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
