/*
 * Feeds EmailCodeScreen a fixed ErrorState for the PROD environment and wires one
 * EmailCodeLambda10 object to each of its five callbacks. The screen is composed inside a trace
 * section unless the changed bits in p2 let the composer skip it.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EnvironmentSelection
import com.fenlavel.datastore.Environment
import kotlin.jvm.internal.Lambda

// Renders the email code screen with a sample error state and no-op callbacks.
@Suppress("FunctionName")
internal object EmailCodeLambda10 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // p2 = 2 with a skipping composer reuses the last output; any other low-bit value, such as
        // 0 or 3, recomposes the screen.
        if ((p2 and 3) != 2 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1128962320,
                    p2,
                    -1,
                    (
                        "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons" +
                            "\$EmailCodeScreenKt.lambda-9.<anonymous> (EmailCodeScreen.kt:342)"
                    ),
                )
            }
            // The sample state is rebuilt on each pass, with untilTimestamp 0L and empty code and
            // token, and the p1 composer is handed down so the screen composes inside this group.
            EmailCodeScreen(
                state =
                    EnvironmentSelection.ErrorState(
                        errorMessage = "Incorrect format, try again",
                        untilTimestamp = 0L,
                        email = "abc",
                        code = "",
                        token = "",
                        environment = Environment.PROD,
                    ),
                onCodeTextChanged = EmailCodeLambda10Input,
                onResendCode = EmailCodeLambda10Action2,
                onUseDifferentEmail = EmailCodeLambda10Action3,
                onUseDifferentEnvironment = EmailCodeLambda10Action4,
                onSubmitCode = EmailCodeLambda10Action5,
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
