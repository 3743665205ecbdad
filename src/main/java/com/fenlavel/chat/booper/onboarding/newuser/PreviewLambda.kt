/*
 * Restartable preview that wraps composableLambda6 in BooperTheme. Each call opens a restart
 * group, renders unless skipping is allowed, and then closes the group. If the composer returns a
 * scope, it registers a fresh PreviewLambda carrying the computed flags, so a later recomposition
 * reruns this same body.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import kotlin.jvm.internal.Lambda

internal class PreviewLambda(
    private val changed: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The flags are built from the constructor value with its low bit set, then normalised
        // through updateChangedFlags.
        val changed = androidx.compose.runtime.updateChangedFlags(this.changed.or(1))
        val restartExec = composer.startRestartGroup(-1030899914)
        if (changed == 0 &&
            restartExec.skipping
        ) {
            restartExec.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    -1030899914,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.CheckRecoveryCodePreview (ManualRecoveryCodeStorageScreen.kt:277)",
                )
            }
            BooperTheme(`ComposableSingletons$ManualRecoveryCodeStorageScreenKt`.composableLambda6)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
        // Recomposition restarts this preview with the updated flags.
        restartExec.endRestartGroup()?.updateScope(PreviewLambda(changed))
    }
}
