/*
 * Wraps scaffold content in a full-size ScaffoldKt.b call, with the lambda6 field of
 * ComposableSingletons$SubscriptionUIKt as the content slot. The other slots are left at null, 0
 * or 0L.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
internal object SubscriptionUiLambda7 : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // With the low two bits of changed equal to 2 and composer.u() true, only composer.y()
        // runs. Any other low-bit value reaches ScaffoldKt.b without consulting u(), for example
        // changed 0.
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(337356971, changed, -1, "com.fenlavel.chat.booper.onboarding.subscription.view.ComposableSingletons\$SubscriptionUIKt.lambda-7.<anonymous> (SubscriptionUI.kt:322)")
            }
            ScaffoldKt.b(SizeKt.c, null, null, null, null, 0, 0L, 0L, null, `ComposableSingletons$SubscriptionUIKt`.lambda6, composer, 805306374, 510)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
