/*
 * Preview composable for the waiting state that wraps the waitingPreviewContent singleton in
 * BooperTheme. It follows the same skip check and re-registration as the other preview, but uses
 * its own key, -1576147090, for impl.r and h_2.k.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.lowered.ComposerImpl
import androidx.compose.runtime.lowered.f2.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.n0_2
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import kotlin.jvm.internal.Lambda

internal class CopyRecoveryCodeWaitingPreviewLambda(
    internal val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val flags = io.sentry.config.b_2.n(changedFlags or 1)
        val impl: ComposerImpl = composer.r(-1576147090)
        // Skipping needs flags exactly 0 and impl.u() true; otherwise the themed content is
        // emitted.
        if (flags == 0 && impl.u()) {
            impl.y()
        } else {
            if (h_2.g()) {
                h_2.k(-1576147090, flags, -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.CopyRecoveryCodeWaitingPreview (CopyRecoveryCode.kt:265)")
            }
            BooperTheme(`ComposableSingletons$CopyRecoveryCodeKt`.waitingPreviewContent, impl, 6)
            if (h_2.g()) {
                h_2.j()
            }
        }
        // When impl.Y() is non-null, its d receives a new instance built from the computed flags.
        val scope: n0_2? = impl.Y()
        if (scope != null) {
            scope.d = CopyRecoveryCodeWaitingPreviewLambda(flags)
        }
    }
}
