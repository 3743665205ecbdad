/*
 * Renders ManualRecoveryCodeStorageScreen in the CopyRecoveryCodeState.Loading state, with all
 * three callbacks empty.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/* compiled from: CopyRecoveryCode.kt */
internal object CopyRecoveryLambdaJuliet : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, num: Int) {
        // When the masked flags equal 2 and skipping is allowed, the screen is not built again for
        // this group.
        if ((num and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-418807119, num, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$CopyRecoveryCodeKt.lambda-10.<anonymous> (CopyRecoveryCode.kt:267)")
        }
        // Loading is referenced without construction, unlike the Loaded call, and the flag value
        // here is 3510 rather than 3504.
        ManualRecoveryCodeStorageScreen(CopyRecoveryCodeState.Loading, {}, {}, {}, composer, 3510)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
