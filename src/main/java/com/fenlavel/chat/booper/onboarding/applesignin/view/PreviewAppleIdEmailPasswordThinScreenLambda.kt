/*
 * Renders singleton d inside AppTheme as a preview. When composer2.b0() returns an object that is
 * not null, its d field gets a new copy of this class that carries updatedChanged.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.theme.ThemeKt
import com.google.android.gms.internal.mlkit_vision_common.cb_2

internal class PreviewAppleIdEmailPasswordThinScreenLambda(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val updatedChanged = cb_2.s1(changed or 1)
        val composer2 = composer.r(432837518)
        if (updatedChanged == 0 && composer2.u()) {
            composer2.x();
        } else {
            ThemeKt.AppTheme(`ComposableSingletons$AppleIDEmailPasswordUIKt`.d, composer2, 6);
        }
        val scope = composer2.b0()
        if (scope != null) {
            // The copy keeps updatedChanged, not the original changed value, so the next call ORs
            // 1 into a value that has already gone through cb_2.s1.
            scope.d = PreviewAppleIdEmailPasswordThinScreenLambda(updatedChanged)
        }
    }
}
