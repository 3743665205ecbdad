/*
 * An empty (Composer, Int) composable body: it emits nothing, and when tracing is active it
 * records an empty section.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/* compiled from: CopyRecoveryCode.kt */
internal object CopyRecoveryLambdaEcho : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, num: Int) {
        // The skip path returns before any trace call, so a skipped run leaves no trace event.
        if ((num and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The trace key and label differ from the other empty lambdas, so each one can be told
        // apart in a trace.
        if (isTraceInProgress()) {
            traceEventStart(-1655218676, num, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$CopyRecoveryCodeKt.lambda-5.<anonymous> (CopyRecoveryCode.kt:85)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
