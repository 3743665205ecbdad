/*
 * Builds one IconKt.a call from the arrow_forward drawable (through d_2.a), the generic_next
 * string (through S1_2.w) and colorScheme.a, read from the current ColorScheme. Reading the theme
 * opens a second trace section nested inside this lambda's own. The inner one closes before
 * IconKt.a runs, and the outer one closes at the end.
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
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.R
import l0.d_2

/* compiled from: CopyRecoveryCode.kt */
internal object CopyRecoveryLambdaFoxtrot : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, num: Int) {
        // With num masked by 3 equal to 2 and skipping allowed, the whole group is skipped,
        // including the nested theme-read trace.
        if ((num and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-746628000, num, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$CopyRecoveryCodeKt.lambda-6.<anonymous> (CopyRecoveryCode.kt:89)")
        }
        // painter and contentDescription are computed in this group with the same composer before
        // the theme lookup, in this fixed order.
        val painter = d_2.a(R.drawable.arrow_forward, composer, 0)
        val contentDescription = S1_2.w(R.string.generic_next, composer, 0)
        // Inlined read of MaterialTheme.colorScheme
        if (isTraceInProgress()) {
            // This section is opened with 0 rather than num as its flag argument, and it brackets
            // only the consume call.
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        // consume resolves LocalColorScheme from the composition above this point, so
        // colorScheme.a follows the nearest provided theme; the cast assumes a ColorScheme is
        // provided there.
        val colorScheme = composer.consume(LocalColorScheme) as ColorScheme
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        IconKt.a(painter, contentDescription, null, colorScheme.a, composer, 0, 4)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
