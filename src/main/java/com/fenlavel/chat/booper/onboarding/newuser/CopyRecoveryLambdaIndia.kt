/*
 * Renders ManualRecoveryCodeStorageScreen with a fixed CopyRecoveryCodeState.Loaded value and
 * three empty callbacks. Invoking any of the screen's callbacks therefore does nothing.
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
internal object CopyRecoveryLambdaIndia : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, num: Int) {
        // A skip here keeps the screen output from the previous run instead of building it again.
        if ((num and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1765061192, num, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$CopyRecoveryCodeKt.lambda-9.<anonymous> (CopyRecoveryCode.kt:257)")
        }
        // Loaded gets a literal string of X groups joined by hyphens and spaces, with false as its
        // second value; 3504 is the flag argument for this call.
        ManualRecoveryCodeStorageScreen(CopyRecoveryCodeState.Loaded("XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX", false), {}, {}, {}, composer, 3504)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
