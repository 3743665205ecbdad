/*
 * Holds composable lambdas for the recovery code screen as static fields of one object, so each is
 * built once and then shared. Eight fields wrap the matching EnterRecoveryCodeScreenLambda
 * objects. The ninth composes EnterRecoveryCodeScreen itself, with a fixed RecoveryCodeState and
 * the six EnterRecoveryCodeScreenLambda9 callbacks, inside optional trace events.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel

object `ComposableSingletons$EnterRecoveryCodeScreenKt` {
    @JvmField
    val lambda1 = ComposableLambdaImpl(-476401937, EnterRecoveryCodeScreenLambda1, false)

    @JvmField
    val lambda2 = ComposableLambdaImpl(-1744100072, EnterRecoveryCodeScreenLambda2, false)

    @JvmField
    val lambda3 = ComposableLambdaImpl(369993154, EnterRecoveryCodeScreenLambda3, false)

    @JvmField
    val lambda4 = ComposableLambdaImpl(2112014758, EnterRecoveryCodeScreenLambda4, false)

    @JvmField
    val lambda5 = ComposableLambdaImpl(1741280678, EnterRecoveryCodeScreenLambda5, false)

    @JvmField
    val lambda6 = ComposableLambdaImpl(1723993128, EnterRecoveryCodeScreenLambda6, false)

    @JvmField
    val lambda7 = ComposableLambdaImpl(-1813828934, EnterRecoveryCodeScreenLambda7, false)

    @JvmField
    val lambda8 = ComposableLambdaImpl(325010939, EnterRecoveryCodeScreenLambda8, false)

    // Shows the recovery code screen with a fixed sample state.
    @JvmField
    val lambda9 = ComposableLambdaImpl(-766467357, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            // With changed = 2, 2 and 3 gives 2, so while the composer is skipping the previous
            // output is kept; changed = 0 gives 0 and always composes.
            composer.skipToGroupEnd()
        } else {
            // The trace starts only while a trace is in progress, and it pairs with the
            // traceEventEnd after the screen call.
            if (isTraceInProgress()) {
                traceEventStart(-766467357, changed, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$EnterRecoveryCodeScreenKt.lambda-9.<anonymous> (EnterRecoveryCodeScreen.kt:383)")
            }
            // The state is built from an empty string, 2 and true, and the last argument is a
            // fixed integer passed through unchanged.
            EnterRecoveryCodeScreen(
                RecoveryCodeViewModel.RecoveryCodeState("", 2, true),
                EnterRecoveryCodeScreenLambda9_1,
                EnterRecoveryCodeScreenLambda9_2,
                EnterRecoveryCodeScreenLambda9_3,
                EnterRecoveryCodeScreenLambda9_4,
                EnterRecoveryCodeScreenLambda9_5,
                EnterRecoveryCodeScreenLambda9_6,
                composer,
                1797552
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }, false)
}
