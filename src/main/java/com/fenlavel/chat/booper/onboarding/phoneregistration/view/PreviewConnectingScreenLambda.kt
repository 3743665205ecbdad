/*
 * Works like the connecting-error preview, but hands connectingScreenPreviewContent to AppTheme,
 * opens with its own number passed to composer.r, and re-registers a fresh instance that holds
 * changed1.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.compose.runtime.lowered.ComposerImpl
import androidx.compose.runtime.lowered.e2.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m1_2
import theme.AppTheme
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import kotlin.jvm.internal.Lambda
import kotlin.r_2
import tm.p_2

internal class PreviewConnectingScreenLambda(
    private val changedFlags: Int
) : Lambda<Any?>(2), p_2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return r_2.a
    }

    fun invoke(composer: Composer, changed: Int) {
        val changed1: Int = cb_2.s1(changedFlags or 1)
        val impl: ComposerImpl = composer.r(1482876591)
        // The draw branch runs when changed1 is nonzero or impl.u() returns false; only a zero
        // changed1 together with u() returning true falls through to impl.x().
        if (changed1 != 0 || !impl.u()) {
            AppTheme(
                `ComposableSingletons$PhoneRegistrationScreenKt`.connectingScreenPreviewContent,
                impl,
                6
            )
        } else {
            impl.x()
        }
        val endRestartGroup: m1_2? = impl.b0()
        // b0() may return null, in which case no replacement lambda is stored.
        if (endRestartGroup != null) {
            // Lets the runtime restart this preview on recomposition
            endRestartGroup.d = PreviewConnectingScreenLambda(changed1)
        }
    }
}
