/*
 * Function object over (BoxScope, Composer, Int) that either skips its group or opens a trace
 * section and closes it at once, composing nothing in between.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContactRowPreview1 : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only if changed masked with 0x11 equals 16 and the composer is skipping. changed =
        // 16 qualifies, while changed = 17 masks to 17 and falls through.
        if ((changed and 0x11) == 16 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress())
                traceEventStart(
                    -247292831,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$ContactRowKt.lambda-1.<anonymous> (ContactRow.kt:131)"
                )
            if (isTraceInProgress())
                traceEventEnd()
        }
    }
}
