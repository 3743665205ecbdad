/*
 * Function object over (Composer, Int) alone, with no scope or modifier; invoke skips or emits an
 * empty trace section.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContactRowPreview8 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The mask here is 0x3 against 2. changed = 2 skips when the composer is skipping, while
        // changed = 0 or 3 run the else branch.
        if ((changed and 0x3) == 2 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress())
                traceEventStart(
                    -1129998098,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$ContactRowKt.lambda-8.<anonymous> (ContactRow.kt:466)"
                )
            if (isTraceInProgress())
                traceEventEnd()
        }
    }
}
