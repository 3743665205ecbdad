/*
 * Makes one IconKt.a call from three inputs: the d_2.a result for the arrow_forward drawable, the
 * S1_2.w result for the generic_next string, and colorScheme.a from the current ColorScheme. The
 * theme read sits in its own nested trace section inside this lambda's section. The two sections
 * close in reverse order of opening.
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
internal object CopyRecoveryLambdaCharlie : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, num: Int) {
        if ((num and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-341034409, num, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$CopyRecoveryCodeKt.lambda-3.<anonymous> (CopyRecoveryCode.kt:76)")
        }
        // d_2.a and S1_2.w both take the composer, so they run as part of this group before the
        // theme is read.
        val painter = d_2.a(R.drawable.arrow_forward, composer, 0)
        val contentDescription = S1_2.w(R.string.generic_next, composer, 0)
        // Inlined read of MaterialTheme.colorScheme
        if (isTraceInProgress()) {
            // This nested section has to end before IconKt.a runs so the begin and end calls stay
            // paired; the traceEventEnd at the bottom closes the outer one.
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        // consume reads the ColorScheme provided by the nearest LocalColorScheme above this point
        // in the composition, so a different theme higher up changes colorScheme.a. The cast
        // assumes the provided value is a ColorScheme.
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
