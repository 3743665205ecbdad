/*
 * Restart lambda for the default preview. It has the same shape as the dark preview, but uses its
 * own group key and AppTheme wraps previewLambda. The new instance registered at the end carries
 * the updated flags for later recompositions.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import theme.AppTheme
import common.AnalyticsEvents

internal class PreviewSetProfileScreenLambda(
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit is forced on before AnalyticsEvents.updateChangedFlags computes the
        // flags.
        val updatedFlags = AnalyticsEvents.updateChangedFlags(changed or 0x1)
        val restartComposer = composer.startRestartGroup(-1613717564)
        // The group's body is skipped only when the flags are zero and the composer reports that
        // it may skip.
        if (updatedFlags == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1613717564,
                    updatedFlags,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.setprofile.view.PreviewSetProfileScreen (SetProfileScreen.kt:382)",
                )
            }
            AppTheme(`ComposableSingletons$SetProfileScreenKt`.previewLambda, restartComposer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // With a null scope there is nothing to rerun, so updateScope is not called.
        restartComposer.endRestartGroup()?.updateScope(PreviewSetProfileScreenLambda(updatedFlags))
    }
}
