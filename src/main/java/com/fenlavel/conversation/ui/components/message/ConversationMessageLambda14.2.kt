/*
 * Supplies a fixed Compose content block that renders TextContent with the literal text "lmao",
 * wrapped in a SpannableString and then in RenderedText. The modifier it receives is never read,
 * so only the caller's change mask and the Composer's skipping flag decide whether the block
 * reruns or skips its group.
 */
package com.fenlavel.conversation.ui.components.message

import android.text.SpannableString
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.content.RenderedText
import com.fenlavel.conversation.ui.components.content.TextContent
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ConversationMessageLambda14 : Lambda<Unit>(3),
  Function3<Modifier, Composer, Int, Unit> {
  override fun invoke(
    stateModifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    // Skips when the inputs are unchanged and the composer allows skipping.
    if (changed and 0x11 != 16 || !composer.skipping) {
      // With changed 0x10 and a skipping Composer, changed and 0x11 is 16, so the else branch
      // skips. Setting bit 0, as in 0x11, forces a run.
      if (isTraceInProgress()) {
        traceEventStart(-1963940580, changed, -1,
          "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-14.<anonymous> (ConversationMessage.kt:491)")
      }
      // All other arguments and the three trailing integer masks are constants. Each run therefore
      // passes identical values apart from a new RenderedText.
      TextContent(
        null,
        RenderedText(SpannableString("lmao")),
        false, false, null, null, 0L, 0L, false, null, null, null, null, false, false,
        composer,
        100663296,
        0,
        32509,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
