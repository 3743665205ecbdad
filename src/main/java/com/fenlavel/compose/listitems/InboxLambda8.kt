/*
 * Provides a BoxScope content lambda that emits no UI. A run does nothing beyond opening and
 * closing a trace section while tracing is active.
 */
package com.fenlavel.compose.listitems

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object InboxLambda8 :
    (BoxScope, Composer, Int) -> Unit {
    public override operator fun invoke(`$this$InboxItemLayout`: BoxScope, composer: Composer, `$changed`: Int) {
        // With mask 0x11, a $changed of 0x10 plus a skipping composer skips; 0x11 or 0x01 runs the
        // empty body.
        if ((`$changed` and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
            traceEventStart(-627713446, `$changed`, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-6.<anonymous> (InboxItemLayout.kt:227)")
            }
            if (isTraceInProgress()) {
            traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
