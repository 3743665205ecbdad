/*
 * Renders one Text inside a RowScope as a singleton object that implements the lambda type
 * directly, so every caller shares a single instance. invoke either skips or renders, opening a
 * trace section first if tracing is active and closing it afterward. The shown string comes from
 * StringResources.stringResource with a fixed id.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import resources.StringResources
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsGoogleMessagesLoginUIKt1 : (RowScope, Composer, Int) -> Unit {
  override fun invoke(postEventScope: RowScope, composer: Composer, changed: Int) {
    // The body is skipped only when bit 4 of changed is set, bit 0 is clear, and the composer is
    // skipping. For example, changed = 16 skips and changed = 17 renders.
    if ((changed and 0x11) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -481189627,
            changed,
            -1,
            "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$GoogleMessagesLoginUIKt.lambda-1.<anonymous> (GoogleMessagesLoginUI.kt:100)",
        )
      }
      // Only the string is given. The mask 0x1FFFE leaves the following sixteen arguments at
      // Text's defaults.
      Text(
          StringResources.stringResource(2131886165, composer, 0),
          null,
          0L,
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          null,
          composer,
          0,
          0,
          0x1FFFE,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
