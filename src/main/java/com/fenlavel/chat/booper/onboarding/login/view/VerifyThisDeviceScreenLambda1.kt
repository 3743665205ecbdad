/*
 * Draws a button label inside a row: one Text that shows a string from a fixed resource id, styled
 * from theme typography member j and wrapped in optional trace events.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import resources.StringResources
import theme.TextStyles

// Outlined button label.
internal object VerifyThisDeviceScreenLambda1 : (RowScope, Composer, Int) -> Unit {
    /**
     * The row scope is not used, and because this is an object, one shared instance serves every
     * call.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // With changed = 16, 16 and 17 gives 16, so a skipping composer keeps the last label.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-2004958930, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$VerifyThisDeviceScreenKt.lambda-1.<anonymous> (VerifyThisDeviceScreen.kt:359)")
            }
            val text = StringResources.stringResource(2131886205, composer, 0)
            // The typography read has its own nested trace pair.
            if (isTraceInProgress()) {
                traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography = composer.consume(LocalTypography)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // All arguments between the text and the style are null, zero or false.
            Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.resolve(typography.j), composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
