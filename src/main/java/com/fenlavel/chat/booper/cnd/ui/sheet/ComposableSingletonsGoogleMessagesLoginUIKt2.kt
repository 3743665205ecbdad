/*
 * Works like the other singleton Text lambda for this screen, differing in its string id and trace
 * key. A single object instance implements the row-scoped lambda type. Its invoke decides from
 * changed and composer.skipping whether to render the Text or skip its group, wrapping the render
 * in a trace section when tracing is active.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import resources.StringResources
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsGoogleMessagesLoginUIKt2 : (RowScope, Composer, Int) -> Unit {
  override fun invoke(postEventScope: RowScope, composer: Composer, changed: Int) {
    // With changed = 0 the body always runs. With changed = 16 during a skipping pass, control
    // goes to skipToGroupEnd and the prior text is kept.
    if ((changed and 0x11) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -1024518162,
            changed,
            -1,
            "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$GoogleMessagesLoginUIKt.lambda-2.<anonymous> (GoogleMessagesLoginUI.kt:136)",
        )
      }
      // String id 2131886347 supplies the text, and the default mask 0x1FFFE covers every argument
      // that follows it.
      Text(
          StringResources.stringResource(2131886347, composer, 0),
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
