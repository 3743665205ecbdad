/*
 * Renders VerifyThisDeviceScreen in the QR code state, built from a one-byte array. It passes five
 * named singletons as the first callbacks and empty lambdas for the last two. Compose invokes it
 * with its Composer and change flags.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import verification.QrCode

/** Sample VerifyThisDeviceScreen content in the QR code state, with no-op callbacks. */
internal object VerifyThisDeviceLambda8 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body reruns unless the low two change bits equal 2 and the composer is skipping. In
        // that case skipToGroupEnd reuses what was emitted before.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1862056152,
                    changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$VerifyThisDeviceScreenKt.lambda-8.<anonymous> (VerifyThisDeviceScreen.kt:543)")
            }
            VerifyThisDeviceScreen(QrCode(ByteArray(1), ""),
                VerifyThisDeviceLambda8_1,
                VerifyThisDeviceLambda8_2,
                VerifyThisDeviceLambda8_3,
                VerifyThisDeviceLambda8_4,
                VerifyThisDeviceLambda8_5,
                {  },
                { },
                composer, 14380464)
            // This closes the trace event opened above, under the same isTraceInProgress guard, so
            // start and end stay balanced.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
