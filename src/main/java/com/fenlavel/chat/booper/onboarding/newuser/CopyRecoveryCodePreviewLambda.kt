/*
 * Preview composable that wraps the previewContent singleton in BooperTheme. When it is not
 * skipped it renders, and either way it then registers a new instance carrying its flags so the
 * preview can be run again.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.lowered.ComposerImpl
import androidx.compose.runtime.lowered.f2.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.n0_2
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import kotlin.jvm.internal.Lambda

internal class CopyRecoveryCodePreviewLambda(
    internal val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val flags = io.sentry.config.b_2.n(changedFlags or 1)
        val impl: ComposerImpl = composer.r(983791659)
        // Only flags equal to 0 allows skipping, and then only if impl.u() is true; any set bit
        // forces BooperTheme to run.
        if (flags == 0 && impl.u()) {
            impl.y()
        } else {
            if (h_2.g()) {
                h_2.k(983791659, flags, -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.CopyRecoveryCodePreview (CopyRecoveryCode.kt:255)")
            }
            BooperTheme(`ComposableSingletons$CopyRecoveryCodeKt`.previewContent, impl, 6)
            if (h_2.g()) {
                h_2.j()
            }
        }
        val scope: n0_2? = impl.Y()
        if (scope != null) {
            // The new instance keeps the computed flags, not the original changedFlags.
            scope.d = CopyRecoveryCodePreviewLambda(flags)
        }
    }
}
