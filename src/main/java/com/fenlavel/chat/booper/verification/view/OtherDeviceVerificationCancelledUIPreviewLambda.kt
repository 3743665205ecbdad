/*
 * Composes a preview by wrapping previewContent in AppTheme inside one restartable group. It then
 * registers a new instance with the updated flags so the runtime can rerun it.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import theme.AppTheme
import functions.ComposeFunction2
import io.sentry.config.b_2
import kotlin.jvm.internal.Lambda

internal class OtherDeviceVerificationCancelledUIPreviewLambda(
    private val changed: Int
) : Lambda<Unit>(2), ComposeFunction2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, int: Int) {
        val updateChangedFlags = b_2.n(changed or 1)
        val composer2 = composer.startRestartGroup(428968935)
        // The group is skipped only when the derived flags are all zero and the composer allows
        // skipping. Any set bit forces AppTheme to run.
        if (updateChangedFlags == 0 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    428968935,
                    updateChangedFlags,
                    -1,
                    "com.fenlavel.chat.booper.verification.view.OtherDeviceVerificationCancelledUIPreview (OtherDeviceVerificationCancelledUI.kt:86)"
                )
            }
            AppTheme(`ComposableSingletons$OtherDeviceVerificationCancelledUIKt`.previewContent, composer2, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            // The replay instance receives updateChangedFlags rather than the original changed
            // value.
            endRestartGroup.updateScope(OtherDeviceVerificationCancelledUIPreviewLambda(updateChangedFlags))
        }
    }
}
