/*
 * Renders an icon composable with no receiver scope. It loads the ic_exclamation_mark_circle
 * painter and the account_definition_description_recovery_code_verification_failed string, then
 * reads the theme's color scheme. It passes the painter, the string and colorScheme.a to IconKt.a.
 * The untyped two-argument invoke casts a Composer and a Number and forwards them.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import com.fenlavel.android.R
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import kotlin.jvm.internal.Lambda
import painter.PainterResources
import resources.StringResources

internal class EnterRecoveryCodeScreenLambda4 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // A non-Composer first argument, or a non-Number or null second one, makes the cast throw.
        invoke(obj as Composer, (obj2 as Number).toInt())
        return Unit
    }

    /**
     * Unlike the RowScope lambdas, this has no receiver, and its skip test masks changed
     * differently.
     */
    fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(2112014758, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$EnterRecoveryCodeScreenKt.lambda-4.<anonymous> (EnterRecoveryCodeScreen.kt:347)")
        }
        // The painter and the description are both resolved before the color scheme is read, and
        // all three feed the single IconKt.a call.
        val painter: Painter = PainterResources.painterResource(R.drawable.ic_exclamation_mark_circle, composer, 0)
        val description = StringResources.stringResource(R.string.account_definition_description_recovery_code_verification_failed, composer, 0)
        if (isTraceInProgress()) {
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        val colorScheme = composer.consume(ColorSchemeKt.a)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // The string goes in the slot after the painter, and colorScheme.a is the only theme color
        // used.
        IconKt.a(painter, description, null, colorScheme.a, composer, 0, 4)
        if (isTraceInProgress()) {
            // This closes the section opened after the skip check. The color-scheme section closed
            // just above.
            traceEventEnd()
        }
    }

    /**
     * The shared instance holds no state.
     */
    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenLambda4()
    }
}
