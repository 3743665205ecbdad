/*
 * Holds the composable lambdas used by the email code screen as top-level values, each a
 * ComposableLambdaImpl built once when the file loads and shared by every caller. Most wrap the
 * INSTANCE of a separate singleton object. The eighth holds its body inline and renders the screen
 * with fixed sample data. That inline body works in a fixed order: it tests the changed bits and
 * the composer's skipping flag, opens a trace section only while tracing runs, emits content, and
 * then closes that section.
 */
package com.fenlavel.chat.booper.onboarding.login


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
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EnvironmentSelection
import com.fenlavel.datastore.Environment

/**
 * The integer is the lambda's key, and every value in this file uses a different one.
 */
val emailCodeLambda1 = ComposableLambdaImpl(1382976399, `ComposableSingletons$EmailCodeScreenKt$1`.INSTANCE, false)

val emailCodeLambda2 = ComposableLambdaImpl(-582865456, `ComposableSingletons$EmailCodeScreenKt$3`.INSTANCE, false)

val emailCodeLambda3 = ComposableLambdaImpl(-1056705503, `ComposableSingletons$EmailCodeScreenKt$4`.INSTANCE, false)

val emailCodeLambda4 = ComposableLambdaImpl(1852564248, `ComposableSingletons$EmailCodeScreenKt$5`.INSTANCE, false)

val emailCodeLambda5 = ComposableLambdaImpl(76489174, `ComposableSingletons$EmailCodeScreenKt$6`.INSTANCE, false)

val emailCodeLambda6 = ComposableLambdaImpl(1510361130, `ComposableSingletons$EmailCodeScreenKt$7`.INSTANCE, false)

val emailCodeLambda7 = ComposableLambdaImpl(344665353, `ComposableSingletons$EmailCodeScreenKt$8`.INSTANCE, false)

// Preview content: the email code screen with a sample state and no-op callbacks
val emailCodeLambda8 = ComposableLambdaImpl(
    280138644,
    { composer: Composer, changed: Int ->
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 0b11 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(280138644, changed, -1, "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$EmailCodeScreenKt.lambda-8.<anonymous> (EmailCodeScreen.kt:326)")
            }
            // The state holds "abc", two empty strings and the PROD environment, and back, demo
            // credentials, cheat and error are empty lambdas, so using them in the preview does
            // nothing outside the screen.
            EmailCodeScreen(
                uiState = EnvironmentSelection.Selection("abc", "", "", Environment.PROD),
                handleEvent = `ComposableSingletons$EmailCodeScreenKt$9$1`.INSTANCE,
                back = {},
                onDemoCredentialsClicked = {},
                onCheated = {},
                onError = {},
                composer = composer,
                changed = 224688
            )
            // This closes the section opened above under the same check, which keeps start and end
            // calls paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This branch is taken when the low two bits equal 0b10 and skipping is allowed. For
            // example, changed = 2 gives 2 and 3 = 2, so the earlier output is kept. changed = 0
            // gives 0, which differs, so the screen is composed again.
            composer.skipToGroupEnd()
        }
    },
    false
)

val emailCodeLambda9 = ComposableLambdaImpl(1128962320, `ComposableSingletons$EmailCodeScreenKt$10`.INSTANCE, false)

val emailCodeLambda10 = ComposableLambdaImpl(729834031, `ComposableSingletons$EmailCodeScreenKt$2`.INSTANCE, false)
