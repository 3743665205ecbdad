/*
 * Renders the general_continue string inside a RowScope slot. The style comes from the theme's
 * typography.k, adjusted by TextStyleAdjustments. Unlike the first two lambdas, it reads no color
 * scheme and passes 0L where they pass a scheme color. The untyped invoke casts its arguments and
 * delegates to the typed invoke.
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
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import com.fenlavel.android.R
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import resources.StringResources
import styles.TextStyleAdjustments

internal class EnterRecoveryCodeScreenLambda3 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        // Wrong argument types make these casts throw.
        invoke(obj as RowScope, obj2 as Composer, (obj3 as Number).toInt())
        return Unit
    }

    fun invoke(TextButton: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 17) == 16 && composer.skipping) {
            // On this skip path nothing is read and nothing is traced.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(369993154, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$EnterRecoveryCodeScreenKt.lambda-3.<anonymous> (EnterRecoveryCodeScreen.kt:301)")
        }
        val text = StringResources.stringResource(R.string.general_continue, composer, 0)
        if (isTraceInProgress()) {
            traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
        }
        // Only typography is consumed here. No color-scheme lookup happens in this lambda.
        val typography = composer.consume(TypographyKt.a)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // The adjusted style is built inline as the style argument, and the color argument stays
        // 0L.
        TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleAdjustments.adjust(typography.k), composer, 0, 0, 65534)
        if (isTraceInProgress()) {
            // This closes the single trace section opened after the skip check.
            traceEventEnd()
        }
    }

    /**
     * The one shared stateless instance is reused by every caller.
     */
    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenLambda3()
    }
}
