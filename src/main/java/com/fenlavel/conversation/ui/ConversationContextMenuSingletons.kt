/*
 * Holds one prebuilt composable lambda that takes a Modifier and emits a Box with it, plus a
 * static getter that returns that same instance.
 */
package com.fenlavel.conversation.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/** [ComposableSingletons] for [ConversationContextMenu.kt]. */
internal object `ComposableSingletons$ConversationContextMenuKt` {
  @JvmField
  val contextMenuLambda: ComposableLambdaImpl =
    ComposableLambdaImpl(-90114649, { it: Modifier, composer: Composer, `$changed`: Int ->
      var `$dirty` = `$changed`
      // When the caller has not already said whether the Modifier changed (bits 0x6 clear), the
      // composer compares it: a changed value sets 0x4, an equal one sets 0x2.
      if ((`$dirty` and 0x6) == 0) {
        `$dirty` = `$dirty` or (if (composer.changed(it)) 0x4 else 0x2)
      }
      // Example: an equal Modifier sets 0x2, and with 0x10 from the caller and 0x1 clear, $dirty
      // and 0x13 gives 0x12, so the body is skipped if the composer allows it; a changed Modifier
      // leaves 0x2 clear and the Box is emitted.
      if ((`$dirty` and 0x13) == 0x12 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            -90114649,
            `$dirty`,
            -1,
            "com.fenlavel.conversation.ui.ComposableSingletons\$ConversationContextMenuKt.lambda-1.<anonymous> (ConversationContextMenu.kt:411)"
          )
        }
        // Only the Modifier's own bits, $dirty and 0xe, are passed on to Box.
        Box(it, composer, `$dirty` and 0xe)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }, false)

  @JvmStatic
  fun getContextMenuLambda(): ComposableLambdaImpl = contextMenuLambda
}
