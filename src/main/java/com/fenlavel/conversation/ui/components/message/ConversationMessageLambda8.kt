/*
 * Supplies a fixed Compose content block that shows TextContent with the literal question "Why my
 * avatar is still loading?", passed by name so every other TextContent parameter takes its
 * default. The received modifier is never used; the change mask and the Composer's skipping flag
 * decide between composing the text and skipping the group.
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
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ConversationMessageLambda8 : Lambda<Unit>(3),
  Function3<Modifier, Composer, Int, Unit> {
  override fun invoke(
    stateModifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    // Skips when the inputs are unchanged and the composer allows skipping.
    if (changed and 0x11 != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        // With changed 0x10 while skipping, changed and 0x11 is 16, so the block skips. With 0x11
        // the body runs.
        traceEventStart(-1177942690, changed, -1,
          "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-8.<anonymous> (ConversationMessage.kt:435)")
      }
      // Only the text is given, so each composition draws the same text.
      runComposable(composer, 0) {
        TextContent(text = RenderedText(SpannableString("Why my avatar is still loading?")))
      }
      if (isTraceInProgress()) {
        // This end marker is guarded by the same tracing check as the start, so the two are
        // written together.
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
