package com.fenlavel.conversation.ui.components.message

import android.text.SpannableString
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.content.RenderedText
import com.fenlavel.conversation.ui.components.content.TextContent

internal object ConversationMessageLambda19 : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // The modifier goes unused, so its change bits play no part in skipping.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(759030936, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-26.<anonymous> (ConversationMessage.kt:596)")
        }
        // The text is fixed. Only it and the ninth argument are taken as given, and the rest use
        // defaults, so the trailing nulls, zeros and falses are ignored.
        TextContent(null, RenderedText(SpannableString("This message fails to send")), false, false, null, null, 0L, 0L, false, null, null, null, null, false, false, composer, 100663296, 0, 32509)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
