/*
 * Feeds EmailCodeScreen a fixed CodeState with one-letter email, code and token values for PROD,
 * and wires one EmailCodeLambda2 object to each of its five callbacks. The screen is composed
 * inside a trace section unless the changed bits let the composer skip it.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EnvironmentSelection
import com.fenlavel.datastore.Environment
import kotlin.jvm.internal.Lambda

// Renders the email code screen with sample code state and no-op callbacks.
@Suppress("FunctionName")
internal object EmailCodeLambda2 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Only p2 with low bits of 2, on a skipping composer, takes the skip branch; p2 = 3 always
        // recomposes.
        if ((p2 and 3) != 2 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    729834031,
                    p2,
                    -1,
                    (
                        "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons" +
                            "\$EmailCodeScreenKt.lambda-10.<anonymous> (EmailCodeScreen.kt:359)"
                    ),
                )
            }
            // The CodeState is recreated on every pass through this branch, and p1 is passed down
            // so the screen joins this composition group.
            EmailCodeScreen(
                state =
                    EnvironmentSelection.CodeState(
                        email = "a",
                        code = "b",
                        token = "c",
                        environment = Environment.PROD,
                    ),
                onCodeTextChanged = EmailCodeLambda2Input,
                onResendCode = EmailCodeLambda2Action2,
                onUseDifferentEmail = EmailCodeLambda2Action3,
                onUseDifferentEnvironment = EmailCodeLambda2Action4,
                onSubmitCode = EmailCodeLambda2Action5,
                p1,
                224688,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
