/*
 * Top app bar action slot that shows the submitBugReportIcon in an icon button padded by 8f. It
 * keeps one SubmitBugReportClickAction for as long as submitBugReport stays the same and passes it
 * as the button's onClick. The scope argument is received but not read.
 */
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

internal class TopAppBarSubmitLambda(
    internal val submitBugReport: () -> Unit
) : Lambda<Unit>(3), (S_2, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(topAppBarScope: S_2, composer: Composer, changed: Int) {
        // The mask 0x11 covers bit 4 and bit 0: changed = 16 may skip when composer.u() is true,
        // while changed = 17 gives 17 and 0x11 = 17 and composes.
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(-1153369094, changed, -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.ManualRecoveryCodeStorageScreen.<anonymous>.<anonymous> (CopyRecoveryCode.kt:74)")
            }
            // Click callback is remembered until submitBugReport changes
            composer.g(642566975)
            val callbackChanged = composer.N(submitBugReport)
            val callback = submitBugReport
            var remembered = composer.h()
            // A new SubmitBugReportClickAction is built only when the callback changed or
            // composer.h() returned Composer.a_2.a; otherwise the previous instance is reused.
            if (callbackChanged || remembered == Composer.a_2.a) {
                remembered = SubmitBugReportClickAction(callback)
                composer.F(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.K()
            // The button's modifier is the base modifier with 8f passed to PaddingKt.g, and its
            // content is the submitBugReportIcon singleton.
            IconButtonKt.a(onClick, PaddingKt.g(g.a_2.c, 8f), false, null, null,
                `ComposableSingletons$CopyRecoveryCodeKt`.submitBugReportIcon, composer, 196656, 28)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
