/*
 * Supplies a fixed Compose content block that shows MessageSendStatus for SendStatus.Sent, with
 * true as its second argument, on the modifier it receives. The caller's change mask is first
 * completed with the modifier's state from the Composer. The mask then decides between running the
 * body and skipping the group. When the body runs, the mask is shifted into the mask passed to
 * MessageSendStatus.
 */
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
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ConversationMessageLambda12 : Lambda<Unit>(3),
  Function3<Modifier, Composer, Int, Unit> {
  override fun invoke(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    // Records whether the modifier changed since the last composition.
    if (dirty and 0b0110 == 0) {
      // Example: an unchanged modifier adds 0b0010, so a caller mask of 0x10 becomes 0x12.
      dirty = dirty or (if (composer.changed(modifier)) 0b0100 else 0b0010)
    }
    // Skips when the inputs are unchanged and the composer allows skipping.
    if (dirty and 0x13 != 18 || !composer.skipping) {
      // The body is reached unless dirty and 0x13 equals 18 (bit 0 clear, bits 1 and 4 set) while
      // skipping. For example, 0x14 after a modifier change runs the body.
      if (isTraceInProgress()) {
        traceEventStart(-133721222, dirty, -1,
          "com.fenlavel.conversation.ui.components.message.ComposableSingletons\$ConversationMessageKt.lambda-12.<anonymous> (ConversationMessage.kt:475)")
      }
      // Shifting by 6 moves the modifier's bits 1 to 3 into bits 7 to 9 (0x380). For dirty 0x12
      // that gives 0x80, and ORing in 0x36 makes 0xB6.
      MessageSendStatus(SendStatus.Sent, true, modifier, composer,
        dirty shl 6 and 0x380 or 0x36)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
