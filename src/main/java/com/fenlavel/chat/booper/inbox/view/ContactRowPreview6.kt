/*
 * Function object over (Modifier, Composer, Int) that composes the string "Network" through
 * TextKt.b. The modifier goes through the same change check and skip test as the other
 * modifier-taking objects. When the body runs, it reads the typography from the composer inside
 * its own trace section, derives a style with TextStyles.adjust, and wraps the modifier with
 * PlaceholderKt.textPlaceholder and SizeKt.t before the call.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderKt
import style.TextStyles

internal object ContactRowPreview6 : (Modifier, Composer, Int) -> Unit {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        var tmp = changed
        // Record whether the modifier changed since the last composition
        if ((changed and 6) == 0)
            // If changed arrives as 2, this line is bypassed and tmp stays 2. Since 2 masked by
            // 0x13 is 2, not 18, the body runs.
            tmp = tmp or if (composer.changed(modifier)) 4 else 2
        var validated = tmp
        if ((tmp and 0x13) == 18 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress())
                traceEventStart(
                    937860309,
                    validated,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$ContactRowKt.lambda-6.<anonymous> (ContactRow.kt:449)"
                )
            if (isTraceInProgress())
                traceEventStart(
                    -942794935,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)"
                )
            // This read sits inside the nested trace pair opened just above, which must close
            // before the outer section does.
            val tmp0_typography: Typography = composer.consume(LocalTypography)
            if (isTraceInProgress())
                traceEventEnd()
            // The style handed to TextKt.b is TextStyles.adjust applied to typography.o, not that
            // entry unchanged.
            val tmp1_style: TextStyle = TextStyles.adjust(tmp0_typography.o)
            // Modifier chain: modifier, then PlaceholderKt.textPlaceholder with null, 0f and 15,
            // then SizeKt.t with 66. The arguments between it and the style are zeros, nulls and
            // false.
            TextKt.b(
                "Network",
                SizeKt.t(
                    PlaceholderKt.textPlaceholder(
                        modifier,
                        null,
                        0f,
                        15
                    ), 66
                ),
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
                tmp1_style,
                composer,
                6,
                0,
                65532
            )
            if (isTraceInProgress())
                traceEventEnd()
        }
    }
}
