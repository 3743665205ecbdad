/*
 * Renders the text content of a RowScope slot. It resolves the
 * account_definition_title_enter_recovery_code string, reads the typography and color scheme
 * provided by the enclosing composition, and adjusts typography.k through TextStyleAdjustments. It
 * then hands the text, colorScheme.b and the adjusted style to TextKt.b. The untyped
 * three-argument invoke casts its arguments and forwards them to the typed invoke, and callers
 * reach both through the shared INSTANCE.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import com.fenlavel.android.R
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda
import resources.StringResources
import styles.TextStyleAdjustments

internal class EnterRecoveryCodeScreenLambda1 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        // The casts throw if the arguments are not a RowScope, a Composer and a Number, and the
        // Number is narrowed with toInt before the typed call.
        invoke(obj as RowScope, obj2 as Composer, (obj3 as Number).toInt())
        return Unit
    }

    /**
     * The RowScope receiver is never read, so only composer and changed steer the body.
     */
    fun invoke(Button: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 17) == 16 && composer.skipping) {
            // skipToGroupEnd keeps what was emitted last time, so this path reads no string,
            // typography or color scheme.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // This opens a trace section only while tracing is on. The traceEventEnd at the end of
            // the method closes it, so any new early return below must close it too.
            traceEventStart(-476401937, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$EnterRecoveryCodeScreenKt.lambda-1.<anonymous> (EnterRecoveryCodeScreen.kt:266)")
        }
        val text = StringResources.stringResource(R.string.account_definition_title_enter_recovery_code, composer, 0)
        if (isTraceInProgress()) {
            traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
        }
        // The consumed value is read as Typography, and any other type there throws
        // ClassCastException.
        val typography = composer.consume(TypographyKt.a)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // The style is derived from the typography read just above, so it follows whatever
        // typography the enclosing theme provides.
        val style: TextStyle = TextStyleAdjustments.adjust(typography.k)
        if (isTraceInProgress()) {
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        val colorScheme = composer.consume(ColorSchemeKt.a)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // colorScheme.b is the only scheme value used, and the other optional arguments stay null,
        // zero or false.
        TextKt.b(text, null, colorScheme.b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
        if (isTraceInProgress()) {
            // This closes the section opened at the method's start. The typography and
            // color-scheme sections were already closed, so starts and ends stay balanced.
            traceEventEnd()
        }
    }

    /**
     * The class holds no fields, so this one shared object carries no state from one call to the
     * next.
     */
    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenLambda1()
    }
}
