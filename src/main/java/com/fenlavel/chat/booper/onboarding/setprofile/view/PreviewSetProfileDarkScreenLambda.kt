/*
 * Restart lambda for the dark preview. It opens a restart group, draws AppTheme around the dark
 * preview content, and closes the group. It then registers a new instance with the updated flags
 * so that Compose can rerun this same body when the scope is invalidated.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import theme.AppTheme
import common.AnalyticsEvents

internal class PreviewSetProfileDarkScreenLambda(
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The stored changed value gets its lowest bit set before
        // AnalyticsEvents.updateChangedFlags computes the flags used for skipping and tracing.
        val updatedFlags = AnalyticsEvents.updateChangedFlags(changed or 0x1)
        val restartComposer = composer.startRestartGroup(1246791406)
        // Skipping needs both zero flags and a composer that allows it. Otherwise the theme and
        // content are composed again.
        if (updatedFlags == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1246791406,
                    updatedFlags,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.setprofile.view.PreviewSetProfileDarkScreen (SetProfileScreen.kt:392)",
                )
            }
            AppTheme(`ComposableSingletons$SetProfileScreenKt`.previewDarkLambda, restartComposer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // endRestartGroup returns null when no recompose scope is needed, so nothing is registered
        // in that case.
        restartComposer.endRestartGroup()?.updateScope(PreviewSetProfileDarkScreenLambda(updatedFlags))
    }
}
