/*
 * Shows the propose_secure_backup_error_recovery_code_invalid string as plain text. This lambda
 * takes only a Composer and a change count, with no receiver scope. It passes no style or theme
 * color, so TextKt.b gets null and zero defaults. The untyped two-argument invoke casts and
 * forwards.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import com.fenlavel.android.R
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import resources.StringResources

internal class EnterRecoveryCodeScreenLambda7 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // A wrong argument type, or a null count, makes the cast throw before any work.
        invoke(obj as Composer, (obj2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            // The skip path reads no resources and opens no trace section.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // The traceEventEnd after the text call closes this section.
            traceEventStart(-1813828934, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$EnterRecoveryCodeScreenKt.lambda-7.<anonymous> (EnterRecoveryCodeScreen.kt:358)")
        }
        // The argument layout matches the RowScope plain-text lambdas. Only the string and the
        // missing receiver differ.
        TextKt.b(StringResources.stringResource(R.string.propose_secure_backup_error_recovery_code_invalid, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * One stateless instance is reused everywhere.
     */
    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenLambda7()
    }
}
