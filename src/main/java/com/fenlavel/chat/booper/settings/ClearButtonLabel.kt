/*
 * Composes a text label from the captured string, skipping its body when the caller's flags and
 * the composer allow it.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class ClearButtonLabel(
    private val text: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composit: Composer, p1: Int) {
        // The low two bits of p1 equal to 2, together with a skipping composer, mean the previous
        // text is kept as is.
        if ((p1 and 3) == 2 && composit.skipping)
        {
            composit.skipToGroupEnd()
        }
        else
        {
            // Trace events are emitted only while a trace is running, and each start is paired
            // with the end call below.
            if (isTraceInProgress())
            {
                traceEventStart(
                    1647264304,
                    p1, -1, "com.fenlavel.chat.booper.settings.ClearButton.<anonymous> (StorageScreen.kt:173)")
            }
            val labelText = text
            TextKt.b(labelText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composit, 0, 0, 131070)
            if (isTraceInProgress())
            {
                traceEventEnd()
            }
        }
    }
}
