/*
 * Shows the account_definition_button_try_again string inside a RowScope slot. It reads no
 * typography or color scheme, passing null for the style and 0L for colors. The untyped invoke
 * casts its three arguments and forwards them to the typed invoke.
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
import androidx.compose.runtime.Composer
import com.fenlavel.android.R
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import resources.StringResources

internal class EnterRecoveryCodeScreenLambda5 : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        invoke(obj as RowScope, obj2 as Composer, (obj3 as Number).toInt())
        // The result is always Unit, because the typed invoke returns nothing.
        return Unit
    }

    fun invoke(Button: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 17) == 16 && composer.skipping) {
            // Returning here leaves the earlier output in place without resolving the string
            // again.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // This is opened only while tracing. The matching traceEventEnd follows the text call.
            traceEventStart(1741280678, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$EnterRecoveryCodeScreenKt.lambda-5.<anonymous> (EnterRecoveryCodeScreen.kt:365)")
        }
        // The string lookup happens inline as the first argument. The final integer here differs
        // from the styled lambdas, which also pass a style.
        TextKt.b(StringResources.stringResource(R.string.account_definition_button_try_again, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Every caller shares this stateless object.
     */
    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenLambda5()
    }
}
