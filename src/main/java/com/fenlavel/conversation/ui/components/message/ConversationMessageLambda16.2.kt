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
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Shared singleton for a slot that takes a content width and a modifier, so one instance serves
 * every composition.
 */
internal object ConversationMessageLambda16 : Lambda<Unit>(4),
  Function4<Dp, Modifier, Composer, Int, Unit> {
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
