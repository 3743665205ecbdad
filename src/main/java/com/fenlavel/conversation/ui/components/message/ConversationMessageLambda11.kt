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
 * Shared singleton for two slots: one that takes a content width and a modifier and renders
 * nothing, and one that takes a modifier and draws one fixed sample text.
 */
internal object ConversationMessageLambda11 : (Dp, Modifier, Composer, Int) -> Unit, (Modifier, Composer, Int) -> Unit {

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

    override fun invoke(
      stateModifier: Modifier,
      composer: Composer,
      changed: Int,
    ) {
      // Skips when the inputs are unchanged and the composer allows skipping.
      if (changed and 0x11 != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(-1570941635, changed, -1,
            "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-11.<anonymous> (ConversationMessage.kt:461)")
        }
        // Only the text is given, so each composition draws the same text.
        runComposable(composer, 0) {
          TextContent(text = SpannedWrapper(SpannableString(
            "Here is some text, some text that would be sent from ME!! I love talking.")))
        }
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        // Reached when changed = 16 and the composer is skipping: 16 and 0x11 gives 16, so the text
        // is not drawn again.
        composer.skipToGroupEnd()
      }
    }
}
