/*
 * Supplies an empty slot body taking a Dp and a Modifier. Past the skip check, it only opens and
 * closes a trace event and emits no UI.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal object ConversationMessageLambda15 : (Dp, Modifier, Composer, Int) -> Unit {

    // Renders nothing.
    override fun invoke(dp: Dp, modifier: Modifier, composer: Composer, changed: Int) {
        // Mask 129 tests bits 0 and 7. Changed 128 with a skipping composer skips, while 129 or 0
        // goes on to the empty body.
        if ((changed and 129) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1472335938, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-22.<anonymous> (ConversationMessage.kt:560)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
