/*
 * Draws a preview with a restartable lambda. It passes the connecting-error preview content from
 * the phone registration singletons to AppTheme, or calls impl.x() instead. It then stores a fresh
 * copy of itself that carries the computed flags.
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

internal class PreviewConnectingErrorScreenLambda(
    private val changedFlags: Int
) : Lambda<Any?>(2), p_2<Any?, Any?, Any?> {

    /**
     * Untyped entry reached through p_2. It casts both arguments, so a non-Composer or non-Number
     * argument throws ClassCastException, and it returns r_2.a.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return r_2.a
    }

    fun invoke(composer: Composer, changed: Int) {
        // Setting the low bit means s1 always receives an odd value; for example, changedFlags 0
        // reaches s1 as 1.
        val changed1: Int = cb_2.s1(changedFlags or 1)
        val impl: ComposerImpl = composer.r(-288829077)
        if (changed1 != 0 || !impl.u()) {
            AppTheme(
                `ComposableSingletons$PhoneRegistrationScreenKt`.connectingErrorScreenPreviewContent,
                impl,
                6
            )
        } else {
            impl.x()
        }
        val endRestartGroup: m1_2? = impl.b0()
        if (endRestartGroup != null) {
            // Lets the runtime restart this preview on recomposition
            endRestartGroup.d = PreviewConnectingErrorScreenLambda(changed1)
        }
    }
}
