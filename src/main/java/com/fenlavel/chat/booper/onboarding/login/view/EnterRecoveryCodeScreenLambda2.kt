/*
 * Renders a RowScope slot's text from the propose_secure_backup_skip string. It uses the same
 * steps as the first lambda: read the theme's typography and color scheme, adjust typography.k
 * through TextStyleAdjustments, then draw the result with TextKt.b using colorScheme.b. The
 * untyped invoke casts and forwards its arguments to the typed invoke, reached through INSTANCE.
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

internal class EnterRecoveryCodeScreenLambda2 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        // If an argument has the wrong type, or the third is null, the cast throws before any
        // composition work starts.
        invoke(obj as RowScope, obj2 as Composer, (obj3 as Number).toInt())
        return Unit
    }

    fun invoke(Button: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 17) == 16 && composer.skipping) {
            // The early return comes before every resource and theme read, so a skipped group
            // costs no lookups.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // This is paired with the traceEventEnd at the bottom, and both are guarded by the
            // same isTraceInProgress check.
            traceEventStart(-1744100072, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$EnterRecoveryCodeScreenKt.lambda-2.<anonymous> (EnterRecoveryCodeScreen.kt:283)")
        }
        val text = StringResources.stringResource(R.string.propose_secure_backup_skip, composer, 0)
        if (isTraceInProgress()) {
            traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
        }
        val typography = composer.consume(TypographyKt.a)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Only typography.k is adjusted. Other typography entries are not read here.
        val style: TextStyle = TextStyleAdjustments.adjust(typography.k)
        if (isTraceInProgress()) {
            traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        val colorScheme = composer.consume(ColorSchemeKt.a)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // This call shares its argument layout with the first lambda and differs only in the text
        // it shows.
        TextKt.b(text, null, colorScheme.b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * The class is stateless, so one instance serves every use.
     */
    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenLambda2()
    }
}
