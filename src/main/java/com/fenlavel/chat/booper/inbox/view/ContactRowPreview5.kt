/*
 * Function object over (Modifier, Composer, Int) that records whether the modifier changed and
 * skips when the updated flags and the composer allow. Otherwise it calls BoxKt.a with the
 * modifier passed through PlaceholderKt.boxPlaceholder, Shapes.DEFAULT and 2.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderKt
import shape.Shapes

internal object ContactRowPreview5 : (Modifier, Composer, Int) -> Unit {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        var tmp = changed
        // Record whether the modifier changed since the last composition
        if ((changed and 6) == 0)
            // Reached only when changed has neither the 2 nor the 4 bit set; otherwise tmp keeps
            // changed as passed and composer.changed is not called.
            tmp = tmp or if (composer.changed(modifier)) 4 else 2
        var validated = tmp
        // changed = 0 with a changed modifier gives tmp = 4, which masks to 0, so the body runs.
        // changed = 16 with an unchanged modifier gives 18, which skips if the composer is
        // skipping.
        if ((tmp and 0x13) == 18 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress())
                traceEventStart(
                    2120877844,
                    validated,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$ContactRowKt.lambda-5.<anonymous> (ContactRow.kt:444)"
                )
            BoxKt.a(
                PlaceholderKt.boxPlaceholder(modifier, Shapes.DEFAULT, 2),
                composer,
                0
            )
            if (isTraceInProgress())
                traceEventEnd()
        }
    }
}
