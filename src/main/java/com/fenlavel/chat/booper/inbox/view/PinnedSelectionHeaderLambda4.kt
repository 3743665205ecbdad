/*
 * Composes nothing, just as PinnedSelectionHeaderLambda3 does, but under a different trace key and
 * label. When it is not skipped, its only effect is one trace span opened and closed while tracing
 * is active.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("FunctionName", "ClassName")
object PinnedSelectionHeaderLambda4 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, it returns right
        // after skipToGroupEnd.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()

            return
        }

        if (isTraceInProgress()) {
            // The key and label here are the only things that set this object apart from
            // PinnedSelectionHeaderLambda3 in trace output.
            traceEventStart(
                2096328069,
                changed,
                -1,
                "com.fenlavel.chat.booper.inbox.view.ComposableSingletons" +
                    "\$InboxPinnedSelectionHeaderKt.lambda-4.<anonymous> (InboxPinnedSelectionHeader.kt:66)",
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
