/*
 * Composable function object whose unskipped path only opens and closes a trace section and emits
 * no content.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ManualRecoveryCodeStorageLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Runs when the low two bits of changed aren't 2 or the composer isn't skipping: changed =
        // 1 runs, and changed = 2 while skipping goes to skipToGroupEnd.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1015641777, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-1.<anonymous> (ManualRecoveryCodeStorageScreen.kt:74)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
