/*
 * Renders VerifyThisDeviceScreen in the Idle state with empty lambdas for all seven callback
 * arguments. It is a composable lambda singleton that Compose invokes with its Composer and change
 * flags.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import verification.Idle

internal object VerifyThisDeviceLambda9 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body reruns unless the low two bits of changed equal 2 and the composer is skipping.
        // In that case the earlier output is kept.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1691915375,
                    changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$VerifyThisDeviceScreenKt.lambda-9.<anonymous> (VerifyThisDeviceScreen.kt:563)")
            }
            // Idle is passed as an object rather than constructed, unlike the states in the QR
            // code and SAS renderings.
            VerifyThisDeviceScreen(Idle,
                {  },
                {  },
                { },
                {  },
                {  },
                {  },
                {  },
                composer, 14380470)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
