/*
 * Holds ComposableLambda instances as vals of a Kotlin object, so each is created once when the
 * object initializes and then shared by every caller. Each is built by composableLambdaInstance
 * from a fixed integer key, the flag false, and a block. Only lambda6 and lambda7 draw anything:
 * each renders VerifyThisDeviceScreen with fixed inputs and empty callbacks. Both run the same
 * steps: decide whether to skip, open a trace section if tracing is on, call the screen, then
 * close the trace.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import resources.StringResources
import verification.DeviceId
import verification.DeviceNotice
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Cached composable lambdas of VerifyThisDeviceScreen.kt, keyed by their group ids.
object `ComposableSingletons$VerifyThisDeviceScreenKt` {

    /**
     * Takes an animatable, a string and an index besides the composer and change flags, and
     * returns Unit without calling the composer.
     */
    val lambda1: ComposableLambda = composableLambdaInstance(
        -2004958930,
        false,
    ) { animatable: Animatable<Boolean, AnimationVector1D>, s: String, index: Int, composer: Composer, changed: Int ->
        Unit
    }

    /**
     * Takes only the composer and change flags and returns Unit without emitting anything.
     */
    val lambda2: ComposableLambda = composableLambdaInstance(
        -1125085072,
        false,
    ) { composer: Composer, changed: Int ->
        Unit
    }

    val lambda3: ComposableLambda = composableLambdaInstance(
        190013346,
        false,
    ) { composer: Composer, changed: Int ->
        Unit
    }

    val lambda4: ComposableLambda = composableLambdaInstance(
        371274595,
        false,
    ) { composer: Composer, changed: Int ->
        Unit
    }

    val lambda5: ComposableLambda = composableLambdaInstance(
        -355463581,
        false,
    ) { composer: Composer, changed: Int ->
        Unit
    }

    val lambda6: ComposableLambda = composableLambdaInstance(
        751463437,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            // Tracing is checked first so the start and end events cost nothing when no trace is
            // being recorded, and the event key matches this lambda's key 751463437.
            if (isTraceInProgress()) {
                traceEventStart(
                    751463437,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$VerifyThisDeviceScreenKt.lambda-6.<anonymous> (VerifyThisDeviceScreen.kt:503)"
                )
            }
            // Fills the screen's first argument with DeviceId("id") and its seven callbacks with
            // empty lambdas, passing the composer and a fixed flag value through.
            VerifyThisDeviceScreen(
                DeviceId("id"),
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                composer,
                14380464,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Runs only when the low two bits of changed equal 2 and the composer is skipping. For
            // example, changed = 2 while skipping lands here, while changed = 0 always renders.
            composer.skipToGroupEnd()
        }
        Unit
    }

    val lambda7: ComposableLambda = composableLambdaInstance(
        1676471079,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1676471079,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons\$VerifyThisDeviceScreenKt.lambda-7.<anonymous> (VerifyThisDeviceScreen.kt:523)"
                )
            }
            // Same call as lambda6, except the first argument is a DeviceNotice. Its text comes
            // from StringResources.stringResource, which receives the composer, and its second
            // argument is false.
            VerifyThisDeviceScreen(
                DeviceNotice(StringResources.stringResource(2131886475, composer, 0), false),
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                composer,
                14380464,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Receives a DeviceState with callbacks for choosing a VerificationKind, requesting a new code
     * and reading a TimedTickerUiState, and returns Unit.
     */
    val lambda8: ComposableLambda = composableLambdaInstance(
        -1862056152,
        false,
    ) { state: DeviceState, setVerificationKind: (VerificationKind) -> Unit, requestNewCode: () -> Unit, timedTickerUiState: () -> TimedTickerUiState ->
        Unit
    }

    /**
     * Receives a DeviceState, an animatable, a hint string and three callbacks, and returns Unit.
     */
    val lambda9: ComposableLambda = composableLambdaInstance(
        -1691915375,
        false,
    ) { state: DeviceState, animatable: Animatable<Boolean, AnimationVector1D>, showEmojiHint: String, setEmojiHint: (Emoji) -> Unit, onVoteClicked: (String) -> Unit, asInt: (Int) -> Unit ->
        Unit
    }

    val lambda10: ComposableLambda = composableLambdaInstance(
        -743054773,
        false,
    ) { composer: Composer, changed: Int ->
        Unit
    }

    /**
     * Same parameter shape as lambda1 under a different key.
     */
    val lambda11: ComposableLambda = composableLambdaInstance(
        -1281909253,
        false,
    ) { animatable: Animatable<Boolean, AnimationVector1D>, s: String, index: Int, composer: Composer, changed: Int ->
        Unit
    }
}
