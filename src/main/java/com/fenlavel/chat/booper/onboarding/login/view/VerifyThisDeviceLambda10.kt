/*
 * Renders VerifyThisDeviceScreen in the SasStarted state with a fixed transaction id and empty
 * lambdas for all seven callback arguments. It is a composable lambda singleton that Compose
 * invokes with its Composer and change flags.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import verification.SasStarted

internal object VerifyThisDeviceLambda10 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal 2 only when no input changed. The body reruns unless
        // that holds and the composer is skipping, in which case the else branch keeps the earlier
        // output.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-743054773,
                    changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$VerifyThisDeviceScreenKt.lambda-10.<anonymous> (VerifyThisDeviceScreen.kt:583)")
            }
            System.currentTimeMillis()
            VerifyThisDeviceScreen(SasStarted("txnId"), {  }, {  },
                { }, {  }, {  }, {  }, {  }, composer, 14380464)
            // This check pairs with the traceEventStart call above, so trace events are only
            // opened and closed while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
