package com.fenlavel.conversation.ui.components.message

import android.text.SpannableString
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.content.RenderedText
import com.fenlavel.conversation.ui.components.content.TextContent

internal object ConversationMessageLambda16 : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // Only the 1 and 16 bits are tested because the modifier is never passed on.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1152029881, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-23.<anonymous> (ConversationMessage.kt:570)")
        }
        // This text is fixed. Mask 32509 clears bits 1 and 8 only, so every argument except the
        // text and the ninth one falls back to its default.
        TextContent(null, RenderedText(SpannableString("very cool stuff man")), false, false, null, null, 0L, 0L, false, null, null, null, null, false, false, composer, 100663296, 0, 32509)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
