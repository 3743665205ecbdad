/*
 * Draws a TextContent with one fixed sentence wrapped in RenderedText, where Lambda13 and Lambda16
 * wrap theirs in SpannedWrapper. Each run past the skip check builds a new SpannableString.
 */
package com.fenlavel.conversation.ui.components.message

import android.text.SpannableString
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.content.RenderedText
import com.fenlavel.conversation.ui.components.content.TextContent

internal object ConversationMessageLambda19 : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // Mask 17 checks bits 0 and 4. Changed 16 with a skipping composer reuses the last output,
        // 17 forces a redraw, and 0 also draws because bit 4 is clear.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(759030936, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-26.<anonymous> (ConversationMessage.kt:596)")
        }
        // The text is fixed; every other argument takes its default.
        runComposable(composer, 0) { TextContent(text = RenderedText(SpannableString("This message fails to send"))) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
