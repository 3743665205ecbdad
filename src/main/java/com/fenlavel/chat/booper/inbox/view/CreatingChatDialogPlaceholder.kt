/*
 * Provides a composable lambda with an empty body: it either skips its group or, when tracing is
 * active, opens and closes a trace span with nothing in between.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object CreatingChatDialogPlaceholder : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // The body runs unless the low two bits of changed are 2 and the composer is skipping; for
    // example, changed = 2 while skipping jumps to the group end.
    if ((changed and 3) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-2101762232, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons${'$'}CreatingChatDialogKt.lambda-1.<anonymous> (CreatingChatDialog.kt:13)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
