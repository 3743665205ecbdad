/*
 * A composable body taking a Composer and change flags. Unless it skips, it passes the ContentCopy
 * vector and the S1_2.w result for a copy-button string resource to IconKt.b. A trace section
 * opened only while tracing is active brackets that call.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import E6.S1_2
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy

/* compiled from: CopyRecoveryCode.kt */
internal object CopyRecoveryLambdaBravo : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, num: Int) {
        // Skipping here leaves the earlier output of this group in place, and nothing below runs,
        // including both trace calls.
        if ((num and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1032374778, num, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$CopyRecoveryCodeKt.lambda-2.<anonymous> (CopyRecoveryCode.kt:67)")
        }
        // The string resource id recovery_code_copy_button_content_description goes to S1_2.w with
        // this same composer, and that result is IconKt.b's second argument, right after the
        // ContentCopy vector.
        IconKt.b(Icons.Filled.ContentCopy, S1_2.w(R.string.recovery_code_copy_button_content_description, composer, 0), null, 0L, composer, 0, 12)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
