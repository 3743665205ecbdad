/*
 * Runs the InfoRecoveryCode preview inside BooperTheme as a composable lambda. It opens a group,
 * then either skips or draws the preview content, and registers a copy of itself so the scope can
 * run it again with the same flags.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import kotlin.jvm.internal.Lambda

internal class InfoRecoveryCodePreviewLambda(
    private val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedInt: Int) {
        // This shadows the invoke argument, so only the stored value with bit 0x1 set feeds the
        // skip check and the replayed lambda.
        val changedInt = io.sentry.config.b_2.n(changed or 0x1)
        val composer = composer.r(-515124469)
        if (changedInt == 0 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                // The key must match the one given to composer.r. This call is paired with h_2.j()
                // below, and both sit under the same h_2.g() check.
                h_2.k(-515124469, changedInt, -1, "com.fenlavel.chat.booper.onboarding.newuser.InfoRecoveryCodePreview (InfoRecoveryCode.kt:286)")
            }
            BooperTheme(`ComposableSingletons$InfoRecoveryCodeKt`.previewContent, composer, 6)
            if (h_2.g()) {
                h_2.j()
            }
        }
        // Re-run this preview with the updated flags on recomposition
        val scopeUpdateScope = composer.Y()
        if (scopeUpdateScope != null) {
            // The copy is built from the already derived flags, so on the next run the 0x1 bit is
            // OR-ed in again, which leaves the value unchanged.
            scopeUpdateScope.d =
                InfoRecoveryCodePreviewLambda(changed = changedInt)
        }
    }
}
