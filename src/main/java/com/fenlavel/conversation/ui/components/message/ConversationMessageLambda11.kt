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
import unit.Dp

internal object ConversationMessageLambda11 : (Dp, Modifier, Composer, Int) -> Unit {

    // Renders nothing.
    override fun invoke(dp: Dp, modifier: Modifier, composer: Composer, changed: Int) {
        // Neither dp nor modifier is read, so their change bits are ignored. Only the 1 and 128
        // bits and the composer decide the skip.
        if ((changed and 129) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1865334883, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-19.<anonymous> (ConversationMessage.kt:534)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
