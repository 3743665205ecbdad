/*
 * Shows the verify_password_description_expired string as plain text, with only a Composer and a
 * change count as inputs. No typography or color scheme is read, and the style and colors are left
 * null or zero. The untyped invoke casts its two arguments and delegates.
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

internal class EnterRecoveryCodeScreenLambda8 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // The first argument must be a Composer and the second a non-null Number, or the cast
        // throws.
        invoke(obj as Composer, (obj2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            // Skipping keeps the earlier text without another string lookup.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // This opens one trace section, which is closed after the text call.
            traceEventStart(325010939, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$EnterRecoveryCodeScreenKt.lambda-8.<anonymous> (EnterRecoveryCodeScreen.kt:359)")
        }
        // This is identical to the previous lambda except for the string resource.
        TextKt.b(StringResources.stringResource(R.string.verify_password_description_expired, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * The shared instance keeps no state.
     */
    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenLambda8()
    }
}
