/*
 * Holds ready-made composable lambdas, grouped by screen, that draw fixed content with empty
 * callbacks. The first group renders CheckRecoveryCodeScreen once for each state variant: Waiting,
 * ErrorState, UnverifiedState and VerifiedState. The second group supplies a row-scoped text
 * label, a refresh icon, a PickUsernameScreen in its Input state, and a string callback that does
 * nothing. Every composable body runs in the same order: a skip check, then an optional trace
 * start, the content, and the matching trace end. Nothing is shared between the lambdas except the
 * composer each one receives when invoked.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.chat.booper.R
import painters.PainterResources
import strings.StringResources
import styles.TextStyleMerger

/**
 * Each nested object builds its lambdas once, on first access, and afterwards returns the same
 * instances, so every caller gets a stable reference instead of a new lambda per composition.
 */
object ComposableSingletons {

    /**
     * Seven lambdas that each draw CheckRecoveryCodeScreen in one hard-coded state. Their input,
     * create, download and code-entered callbacks are all empty, so user actions on these screens
     * change nothing.
     */
    object ManualRecoveryCodeStorageScreenKt {
        /**
         * The key given here is repeated as the key of traceEventStart below, which ties trace
         * events to this lambda's group. Each lambda in this object follows that pairing with its
         * own number.
         */
        val composableLambda1 = ComposableLambdaImpl(-1015641777, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                // Reached only when the low two bits of changed equal 2 and the composer reports
                // skipping. For changed = 2, 2 and 3 gives 2, so the body is skipped and the
                // earlier output is kept. For changed = 0 or 3 the test fails and the screen is
                // drawn.
                composer.skipToGroupEnd()
            } else {
                // The trace start and the trace end below both test isTraceInProgress, so a start
                // is only emitted when the matching end will be too.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1015641777,
                        changed,
                        -1,
                        "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-1.<anonymous> (ManualRecoveryCodeStorageScreen.kt:254)"
                    )
                }
                // Waiting state whose code string has three blocks of five hyphen-joined groups
                // and a shorter fourth block of two. Passing changed = 0 sets no flags for the
                // screen's arguments.
                CheckRecoveryCodeScreen(
                    state = CopyRecoveryCodeState.Waiting(
                        currentString = "XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX",
                    ),
                    onInputChanged = {

                    },
                    onCreateCode = {},
                    onDownloadCode = {},
                    onCodeEntered = {},
                    composer = composer,
                    changed = 0
                )
                // Closes the section opened by traceEventStart. The skip branch opens none and so
                // ends none.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Same shape as the first lambda. It differs only in its key and in a code string whose
         * last block has a single group instead of two.
         */
        val composableLambda2 = ComposableLambdaImpl(1105693072, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                // Same skip rule as the first lambda: changed = 2 with a skipping composer keeps
                // the old output.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1105693072,
                        changed,
                        -1,
                        "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-2.<anonymous> (ManualRecoveryCodeStorageScreen.kt:263)"
                    )
                }
                // Waiting state again, with no success argument, so the state's constructor
                // default applies.
                CheckRecoveryCodeScreen(
                    state = CopyRecoveryCodeState.Waiting(
                        currentString = "XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX",
                    ),
                    onInputChanged = {

                    },
                    onCreateCode = {},
                    onDownloadCode = {},
                    onCodeEntered = {},
                    composer = composer,
                    changed = 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Like the first lambda, but it passes success = false to the Waiting state explicitly
         * instead of leaving it to the constructor default.
         */
        val composableLambda3 = ComposableLambdaImpl(1797033441, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1797033441,
                        changed,
                        -1,
                        "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-3.<anonymous> (ManualRecoveryCodeStorageScreen.kt:270)"
                    )
                }
                // Same code string as the first lambda. Only the explicit success flag differs.
                CheckRecoveryCodeScreen(
                    state = CopyRecoveryCodeState.Waiting(
                        currentString = "XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX",
                        success = false
                    ),
                    onInputChanged = {

                    },
                    onCreateCode = {},
                    onDownloadCode = {},
                    onCodeEntered = {},
                    composer = composer,
                    changed = 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Switches from Waiting to ErrorState and pairs it with the wrong-code message, so the
         * screen receives both the entered string and an error kind to show.
         */
        val composableLambda4 = ComposableLambdaImpl(-565315072, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -565315072,
                        changed,
                        -1,
                        "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-4.<anonymous> (ManualRecoveryCodeStorageScreen.kt:277)"
                    )
                }
                // The error state carries WrongCodeMessage together with success = false. The
                // callbacks stay empty, as in every lambda of this object.
                CheckRecoveryCodeScreen(
                    state = CopyRecoveryCodeState.ErrorState(
                        currentString = "XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX",
                        errorMessageState = ErrorMessageState.WrongCodeMessage,
                        success = false
                    ),
                    onInputChanged = {

                    },
                    onCreateCode = {},
                    onDownloadCode = {},
                    onCodeEntered = {},
                    composer = composer,
                    changed = 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Another ErrorState, this time with NoInternetErrorMessage and success = true. It is the
         * only error-state lambda here that sets success to true.
         */
        val composableLambda5 = ComposableLambdaImpl(135684563, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        135684563,
                        changed,
                        -1,
                        "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-5.<anonymous> (ManualRecoveryCodeStorageScreen.kt:286)"
                    )
                }
                // The same code string as the error lambda above, so the two differ only in
                // message kind and success flag.
                CheckRecoveryCodeScreen(
                    state = CopyRecoveryCodeState.ErrorState(
                        currentString = "XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX",
                        errorMessageState = ErrorMessageState.NoInternetErrorMessage,
                        success = true
                    ),
                    onInputChanged = {

                    },
                    onCreateCode = {},
                    onDownloadCode = {},
                    onCodeEntered = {},
                    composer = composer,
                    changed = 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Draws the UnverifiedState with codeSaved set, giving the screen an empty current string
         * alongside a non-empty saved string.
         */
        val composableLambda6 = ComposableLambdaImpl(1319704403, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1319704403,
                        changed,
                        -1,
                        "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-6.<anonymous> (ManualRecoveryCodeStorageScreen.kt:279)"
                    )
                }
                // Unlike the first five lambdas, this call passes changed = 28080 instead of 0.
                // Its savedString has two full blocks and a two-group third block.
                CheckRecoveryCodeScreen(
                    state = CopyRecoveryCodeState.UnverifiedState(
                        currentString = "",
                        savedString = "XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX",
                        codeSaved = true
                    ),
                    onInputChanged = {},
                    onCreateCode = {},
                    onDownloadCode = {},
                    onCodeEntered = {},
                    composer = composer,
                    changed = 28080
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)

        /**
         * Draws the VerifiedState. It takes the same currentString and savedString values as the
         * unverified lambda above, but has no codeSaved argument.
         */
        val composableLambda7 = ComposableLambdaImpl(1147967113, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1147967113,
                        changed,
                        -1,
                        "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$ManualRecoveryCodeStorageScreenKt.lambda-7.<anonymous> (ManualRecoveryCodeStorageScreen.kt:288)"
                    )
                }
                // Also passes changed = 28080. The verified state is built from strings alone,
                // with no success or saved flag.
                CheckRecoveryCodeScreen(
                    state = CopyRecoveryCodeState.VerifiedState(
                        currentString = "",
                        savedString = "XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX-XXXX-XXXX-XXXX XXXX-XXXX",
                    ),
                    onInputChanged = {},
                    onCreateCode = {},
                    onDownloadCode = {},
                    onCodeEntered = {},
                    composer = composer,
                    changed = 28080
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, false)
    }


    /**
     * Three composable lambdas for the username flow, followed by a plain Function1. Each
     * composable repeats the skip-then-trace pattern used in the recovery-code object.
     */
    object PickUsernameScreenKt {
        /**
         * Takes a RowScope receiver, so it can only be invoked where a RowScope is supplied. It
         * draws a single text label inside that row.
         */
        val lambda1 =
            ComposableLambdaImpl(
                -1925206758,
                object : Function3<RowScope, Composer, Int, Unit> {
                    override fun invoke(
                        rowscope: RowScope,
                        composer: Composer,
                        changed: Int,
                    ) {
                        // The mask here is 17 rather than 3. For changed = 16, 16 and 17 gives 16,
                        // and the body can be skipped. For changed = 17 or 0 the result is 17 or
                        // 0, and the label is drawn.
                        if ((changed and 17) == 16 &&
                            composer.skipping
                        ) {
                            // Keeps the label already emitted for this group instead of redrawing
                            // it.
                            composer.skipToGroupEnd()
                        } else {
                            // As in the other lambdas, the trace start is guarded so that it pairs
                            // with the guarded end further down.
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -1925206758,
                                    changed,
                                    -1,
                                    "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$PickUsernameScreenKt.lambda-1.<anonymous> (PickUsernameScreen.kt:257)",
                                )
                            }
                            // Arguments are positional, in Text's own order. They are the resolved
                            // home_button_start_chatting string, a color from the theme's color
                            // scheme, and a style from TextStyleMerger.merge applied to a theme
                            // typography entry. The nulls, zeros and false fill every other slot,
                            // and the trailing 65530 is passed as given.
                            Text(
                                StringResources.stringResource(
                                    R.string.home_button_start_chatting,
                                    composer,
                                    0,
                                ),
                                null,
                                MaterialTheme.colorScheme.b,
                                0.toLong(),
                                null,
                                null,
                                null,
                                0.toLong(),
                                null,
                                null,
                                0.toLong(),
                                0,
                                false,
                                0,
                                0,
                                null,
                                TextStyleMerger.merge(MaterialTheme.typography.k),
                                composer,
                                0,
                                0,
                                65530,
                            )
                            // Ends the trace section only if tracing is still in progress,
                            // mirroring the guarded start.
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    }
                },
                false,
            )
        /**
         * Has no receiver, so it fits a plain composable slot. It draws one icon.
         */
        val lambda2 =
            ComposableLambdaImpl(
                -2107216381,
                object : Function2<Composer, Int, Unit> {
                    override fun invoke(composer: Composer, changed: Int) {
                        // Same two-bit skip rule as the recovery-code lambdas: changed = 2 with a
                        // skipping composer skips the icon.
                        if ((changed and 3) == 2 &&
                            composer.skipping
                        ) {
                            composer.skipToGroupEnd()
                        } else {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -2107216381,
                                    changed,
                                    -1,
                                    "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$PickUsernameScreenKt.lambda-2.<anonymous> (PickUsernameScreen.kt:291)",
                                )
                            }
                            // The painter comes from the card_refresh_square drawable and the
                            // content description from image_description_refresh_icon, so
                            // accessibility services have text to announce. The tint is taken from
                            // the theme's color scheme, and the modifier slot is left null.
                            Icon(
                                PainterResources.painterResource(
                                    R.drawable.card_refresh_square,
                                    composer,
                                    0,
                                ),
                                StringResources.stringResource(R.string.image_description_refresh_icon, composer, 0),
                                null,
                                MaterialTheme.colorScheme.a,
                                composer,
                                0,
                                4,
                            )
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    }
                },
                false,
            )
        /**
         * Renders the whole PickUsernameScreen in a fixed Input state, again with a skip check and
         * guarded tracing around it.
         */
        val lambda3 =
            ComposableLambdaImpl(
                1644999277,
                object : Function2<Composer, Int, Unit> {
                    override fun invoke(composer: Composer, changed: Int) {
                        if ((changed and 3) == 2 &&
                            composer.skipping
                        ) {
                            composer.skipToGroupEnd()
                        } else {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    1644999277,
                                    changed,
                                    -1,
                                    "com.fenlavel.chat.booper.onboarding.newuser.ComposableSingletons\$PickUsernameScreenKt.lambda-3.<anonymous> (PickUsernameScreen.kt:306)",
                                )
                            }
                            // Input carries usernameText "a" and illegalCharacters "b". All four
                            // callbacks are empty, so typing, asking for a new suggestion,
                            // submitting and going back have no effect. The composer and 28080 are
                            // passed positionally after the named arguments.
                            PickUsernameScreen(
                                state =
                                    UsernameState.Input(
                                        usernameText = "a",
                                        illegalCharacters = "b",
                                    ),
                                onInputChanged = {},
                                onUpdateSuggestedUsername = {},
                                onSubmitUsername = {},
                                onBackClicked = {},
                                composer,
                                28080,
                            )
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    }
                },
                false,
            )
        /**
         * A plain callback rather than a composable: invoke receives a String and returns at once,
         * without reading it or touching any state.
         */
        val lambda4 =
            object : Function1<String, Unit> {
                override fun invoke(input: String) {
                }
            }
    }
}
