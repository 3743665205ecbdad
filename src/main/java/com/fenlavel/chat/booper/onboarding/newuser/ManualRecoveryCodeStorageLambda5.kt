/*
 * Row content showing the form_back string as a Text in the adjusted bodyLarge style. It matches
 * ManualRecoveryCodeStorageLambda4 except for the string and the early-return form of the skip
 * check.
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

internal object ManualRecoveryCodeStorageLambda5 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // changed = 16 or 48 masks to 16 and skips while the composer is skipping; changed = 17
        // masks to 17 and always draws.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(135684563, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-5.<anonymous> (ManualRecoveryCodeStorageScreen.kt:261)")
        }
        val text = StringResources.stringResource(R.string.form_back, composer, 0)
        if (isTraceInProgress()) {
            traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
        }
        // Typography comes from LocalTypography inside its own trace pair, which closes before
        // Text is drawn.
        val typography: Typography = composer.consume(LocalTypography)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // The Text uses the same style as the ok label in ManualRecoveryCodeStorageLambda4, so the
        // two labels look alike.
        Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.adjust(typography.bodyLarge), composer, 0, 0, 65534)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
