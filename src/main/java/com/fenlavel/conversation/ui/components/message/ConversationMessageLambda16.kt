package com.fenlavel.conversation.ui.components.message

import android.text.SpannableString
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.content.TextContent

/**
 * Shared singleton for two slots: one that takes a modifier and draws one fixed sample text, and
 * one that takes a content width and a modifier and draws nothing, so one instance serves every
 * composition.
 */
internal object ConversationMessageLambda16 : (Modifier, Composer, Int) -> Unit, (Dp, Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // Only the 1 and 16 bits are tested because the modifier is never passed on.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1152029881, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-23.<anonymous> (ConversationMessage.kt:570)")
        }
        // Only the text is given; every other argument takes its default.
        runComposable(composer, 0) { TextContent(text = SpannedWrapper(SpannableString("very cool stuff man"))) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        contentWidth: Dp,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        // Skips when the inputs are unchanged and the composer allows skipping.
        if (changed and 0x81 != 128 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2036633468, changed, -1,
                  "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-16.<anonymous> (ConversationMessage.kt:507)")
            }
            // Closes the trace section under the same check that opened it.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached when changed = 128 and the composer is skipping: 128 and 0x81 gives 128, so the
            // previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
