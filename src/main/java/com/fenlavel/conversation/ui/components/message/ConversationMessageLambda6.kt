/*
 * Supplies a fixed Compose content block that takes a Modifier and emits no UI. A run only
 * brackets its empty body with trace markers, and a skip jumps to the end of its group.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ConversationMessageLambda6 : Lambda<Unit>(3),
  Function3<Modifier, Composer, Int, Unit> {
  override fun invoke(it: Modifier, composer: Composer, changed: Int) {
    // Skips when the inputs are unchanged and the composer allows skipping.
    if (changed and 0x11 != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        // Runs unless changed and 0x11 equals 16 while the Composer is skipping. For example, 0x10
        // skips and 0x11 runs.
        traceEventStart(652276668, changed, -1,
          "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-6.<anonymous> (ConversationMessage.kt:424)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // When the block skips, the Composer moves past this group's recorded content instead of
      // re-emitting it.
      composer.skipToGroupEnd()
    }
  }
}
