/*
 * Preview that renders AppTheme around a stored content block and re-registers itself for
 * recomposition.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.Composer

import theme.AppTheme
import com.google.android.gms.internal.mlkit_vision_common.cb_2

internal class PreviewAppleAppSpecificPasswordScreenContent(
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is always set before cb_2.s1 derives the value tested below.
        val changed1 = cb_2.s1(changed or 0x1)
        val composerImpl = composer.r(2102723728)
        // Only a zero result allows the skip path.
        if (changed1 == 0 && composerImpl.u()) {
            composerImpl.x()
        } else {
            AppTheme(`ComposableSingletons$AppleAppSpecificPwdUIktKt`.c, composerImpl, 6)
        }
        // Register the block used to recompose this preview
        val recomposeScope = composerImpl.b0()
        if (recomposeScope != null) {
            // The next recomposition starts from changed1 and sets bit 0 again.
            recomposeScope.d = PreviewAppleAppSpecificPasswordScreenContent(changed1)
        }
    }
}
