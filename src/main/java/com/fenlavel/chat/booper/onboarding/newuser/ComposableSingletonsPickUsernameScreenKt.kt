/*
 * Holds single shared instances of composable lambdas, so that each content block is created once
 * and reused instead of being rebuilt on every recomposition. The fourth and fifth lambdas render
 * PickUsernameScreen with fixed sample states: one shows input, the other shows a "taken" error,
 * and both use empty callbacks.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** Shared composable lambdas for the username picker, including its input and error previews. */
internal object ComposableSingletonsPickUsernameScreenKt {
    /**
     * The first three lambdas wrap content defined elsewhere and give it stable keys.
     */
    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(-1925206758, false, content1)

    @JvmField
    val lambda2: ComposableLambda = composableLambdaInstance(-2107216381, false, content2)

    @JvmField
    val lambda3: ComposableLambda = composableLambdaInstance(1644999277, false, content3)

    @JvmField
    val lambda4: ComposableLambda = composableLambdaInstance(-1626056122, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        // Trace start and end calls are paired, and both run only while tracing is active.
        if (isTraceInProgress()) {
            traceEventStart(-1626056122, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$PickUsernameScreenKt.lambda-4.<anonymous> (PickUsernameScreen.kt:322)")
        }
        PickUsernameScreen(UsernameState.Input("a", "b"), {}, {}, {}, {}, composer, 28080)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    @JvmField
    val lambda5: ComposableLambda = composableLambdaInstance(1305722638, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(1305722638, changed, -1, "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$PickUsernameScreenKt.lambda-5.<anonymous> (PickUsernameScreen.kt:336)")
        }
        // This is the same call as lambda4's, with the Error state carrying a message.
        PickUsernameScreen(UsernameState.Error("Username already taken", "a", "b"), {}, {}, {}, {}, composer, 28080)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
