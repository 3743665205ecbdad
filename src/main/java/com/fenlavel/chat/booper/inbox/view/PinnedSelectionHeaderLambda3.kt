/*
 * Composes nothing. When it is not skipped, its only effect is to open and close one trace span,
 * and only while tracing is active.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("FunctionName", "ClassName")
object PinnedSelectionHeaderLambda3 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // An unchanged call on a skipping composer skips to the group end and skips the trace as
        // well.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()

            return
        }

        // The start and end sit under separate isTraceInProgress checks with nothing between them,
        // so they pair up as long as tracing does not toggle mid-call.
        if (isTraceInProgress()) {
            traceEventStart(
                -2120648956,
                changed,
                -1,
                "com.fenlavel.chat.booper.inbox.view.ComposableSingletons" +
                    "\$InboxPinnedSelectionHeaderKt.lambda-3.<anonymous> (InboxPinnedSelectionHeader.kt:65)",
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
