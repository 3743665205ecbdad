/*
 * Row content that shows the ok string in the theme's bodyLarge typography after
 * TextStyles.adjust, leaving the RowScope receiver unused. The draw path returns early, so
 * skipToGroupEnd at the end runs only for a skipped group.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.R
import kotlin.jvm.internal.Lambda
import strings.StringResources
import styles.TextStyles

internal object ManualRecoveryCodeStorageLambda4 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Draws when (changed and 17) != 16 or the composer isn't skipping: changed = 0 or 17
        // draws, while changed = 16 or 48 masks to 16 and skips only if composer.skipping is true.
        if ((changed and 17) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-565315072, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-4.<anonymous> (ManualRecoveryCodeStorageScreen.kt:252)")
            }
            val text = StringResources.stringResource(R.string.ok, composer, 0)
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography: Typography = composer.consume(LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Only the text and the adjusted style carry real values; the arguments between them
            // are zero, false or null.
            Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.adjust(typography.bodyLarge), composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            // Both returns keep the draw path from reaching skipToGroupEnd below.
            return
        }
        // Reached only when the check above fails, that is, when the group can be skipped.
        composer.skipToGroupEnd()
    }
}
