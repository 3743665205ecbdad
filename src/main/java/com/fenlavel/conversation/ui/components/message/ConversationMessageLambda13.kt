package com.fenlavel.conversation.ui.components.message

import android.text.SpannableString
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.content.RenderedText
import com.fenlavel.conversation.ui.components.content.TextContent

internal object ConversationMessageLambda13 : (Modifier, Composer, Int) -> Unit {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // The modifier is never read, so its bits are not compared before skipping.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1545028826, changed, -1, "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-20.<anonymous> (ConversationMessage.kt:544)")
        }
        // The final mask leaves only the text and the ninth argument as supplied. Every other
        // argument takes its default, so the nulls and zeros passed here have no effect.
        TextContent(null, RenderedText(SpannableString("Oh no, my avatar is missing...")), false, false, null, null, 0L, 0L, false, null, null, null, null, false, false, composer, 100663296, 0, 32509)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
