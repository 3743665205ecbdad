/*
 * A Row-scoped composable body that reads the copy_to_clipboard_button_primary string through
 * S1_2.w and the current typography. It then passes both to TextKt.b, with the style given as
 * TextStyles.adapt(typography.j). Its trace sections nest the same way as in the other Row-scoped
 * lambda. rowScope is never read.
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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.lowered.LocalTypography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.R
import styles.TextStyles

/* compiled from: CopyRecoveryCode.kt */
internal object CopyRecoveryLambdaHotel : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, num: Int) {
        // The skip check masks num with 17 and compares it to 16; when that holds and the composer
        // can skip, nothing in the body runs.
        if ((num and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-356439584, num, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$CopyRecoveryCodeKt.lambda-8.<anonymous> (CopyRecoveryCode.kt:223)")
        }
        // This body differs from the regenerate-button lambda only in this string resource id and
        // in its trace key and label.
        val text = S1_2.w(R.string.copy_to_clipboard_button_primary, composer, 0)
        // Inlined read of MaterialTheme.typography
        if (isTraceInProgress()) {
            traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
        }
        // The typography comes from the nearest LocalTypography provider, so changing the theme
        // above this point changes the style passed below.
        val typography = composer.consume(LocalTypography)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // TextStyles.adapt(typography.j) is the only styled argument; every other optional slot
        // gets null, 0, 0L or false, and 65534 goes in the final flag position.
        TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.adapt(typography.j), composer, 0, 0, 65534)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
