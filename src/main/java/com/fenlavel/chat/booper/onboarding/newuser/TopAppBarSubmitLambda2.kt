package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.lowered.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.ui.g
import kotlin.jvm.internal.Lambda

/**
 * Second top app bar action slot that mirrors TopAppBarSubmitLambda but wraps the callback in
 * TopAppBarSubmitClickAction and draws submitBugReportIconSecondary. It keeps one action instance
 * for as long as submitBugReport is unchanged and passes it to an 8f-padded icon button. The scope
 * argument is received but not read.
 */
internal class TopAppBarSubmitLambda2(
    internal val submitBugReport: () -> Unit
) : Lambda<Unit>(3), (S_2, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(topAppBarScope: S_2, composer: Composer, changed: Int) {
        // With changed = 16, changed and 0x11 is 16, so only composer.y() runs if composer.u()
        // holds; with bit 0 set, as in 17, it always composes.
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(1804479171, changed, -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.ManualRecoveryCodeStorageScreen.<anonymous>.<anonymous> (CopyRecoveryCode.kt:87)")
            }
            // Click callback is remembered until submitBugReport changes
            composer.g(642589823)
            val callbackChanged = composer.N(submitBugReport)
            val callback = submitBugReport
            var remembered = composer.h()
            // The action is rebuilt when composer.N reports a changed callback or the read value
            // equals Composer.a_2.a; otherwise the cached instance is cast and reused.
            if (callbackChanged || remembered == Composer.a_2.a) {
                remembered = TopAppBarSubmitClickAction(callback)
                composer.F(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.K()
            // It passes the same 8f padding and flags as the first submit lambda, but uses the
            // submitBugReportIconSecondary content.
            IconButtonKt.a(onClick, PaddingKt.g(g.a_2.c, 8f), false, null, null,
                `ComposableSingletons$CopyRecoveryCodeKt`.submitBugReportIconSecondary, composer, 196656, 28)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
