/*
 * Holds eight fixed composable lambdas. Each is built once when its holder object is first
 * initialized and is then shared by every caller. Four take a RowScope and draw a single Text
 * whose string comes from StringResources.stringResource. The other four take no scope and draw
 * SyncingScreen with a fixed SyncingState and empty callbacks. Every lambda follows the same
 * order: test the changed flags and skip to the group end if the composer allows it; otherwise
 * open a trace section when tracing is active, emit the content, and close the trace section.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.onboarding.syncing.SyncingState
import resources.StringResources
import textstyle.TextStyles

/**
 * Because the lambdas are properties of a Kotlin object, each ComposableLambdaImpl is created once
 * and reused, not rebuilt on every recomposition.
 */
internal object ComposableSingletons {
  object SyncingScreenKt {
    @JvmField
    val syncingScreenLambda1: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1539029590,
            { buttonScope: RowScope, composer: Composer, changed: Int ->
              if ((changed and 0x11) == 16 && composer.skipping) {
                // Skipping leaves the previously emitted Text in place without reading the string
                // resource again.
                composer.skipToGroupEnd()
              } else {
                // traceEventStart and traceEventEnd are each guarded by isTraceInProgress, so when
                // no trace is active this lambda does no tracing work.
                if (isTraceInProgress()) {
                  traceEventStart(
                      1539029590,
                      changed,
                      -1,
                      "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$SyncingScreenKt.lambda-1.<anonymous> (SyncingScreen.kt:193)",
                  )
                }
                // White is set explicitly here. The second lambda draws the same string resource
                // with Text's default color.
                Text(
                    text = StringResources.stringResource(R.string.login_restoring_keys_reload, composer, 0),
                    color = Color.White,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            },
            false,
        )

    @JvmField
    val syncingScreenLambda2: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -908433630,
            { buttonScope: RowScope, composer: Composer, changed: Int ->
              if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -908433630,
                      changed,
                      -1,
                      "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$SyncingScreenKt.lambda-2.<anonymous> (SyncingScreen.kt:228)",
                  )
                }
                // This is the same string as the first lambda but has no color argument, so Text
                // falls back to its default color.
                Text(text = StringResources.stringResource(R.string.login_restoring_keys_reload, composer, 0))
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            },
            false,
        )

    @JvmField
    val syncingScreenLambda3: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -2041073493,
            { buttonScope: RowScope, composer: Composer, changed: Int ->
              if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -2041073493,
                      changed,
                      -1,
                      "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$SyncingScreenKt.lambda-3.<anonymous> (SyncingScreen.kt:250)",
                  )
                }
                // Style and color are read from MaterialTheme each time this body runs, so they
                // follow whichever theme encloses the call site. The labelLarge style passes
                // through TextStyles.resolve before it reaches Text.
                Text(
                    text = StringResources.stringResource(2131886185, composer, 0),
                    style = TextStyles.resolve(MaterialTheme.typography.labelLarge),
                    color = MaterialTheme.colorScheme.primary,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            },
            false,
        )

    @JvmField
    val syncingScreenLambda4: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -2124911875,
            { buttonScope: RowScope, composer: Composer, changed: Int ->
              if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -2124911875,
                      changed,
                      -1,
                      "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$SyncingScreenKt.lambda-4.<anonymous> (SyncingScreen.kt:289)",
                  )
                }
                // Only the text is given, so style and color stay at Text's defaults.
                Text(
                    text = StringResources.stringResource(2131886117, composer, 0)
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            },
            false,
        )

    /**
     * Without a RowScope, the lambda takes only composer and changed, so its skip test masks with
     * 3 instead of 0x11. With changed = 2, 2 and 3 is 2, so a skip is allowed; with changed = 0 or
     * 1 the result differs from 2, so SyncingScreen is called.
     */
    @JvmField
    val syncingScreenLambda5: ComposableLambdaImpl =
        ComposableLambdaImpl(
            887147136,
            { composer: Composer, changed: Int ->
              if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(
                      887147136,
                      changed,
                      -1,
                      "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$SyncingScreenKt.lambda-5.<anonymous> (SyncingScreen.kt:300)",
                  )
                }
                // SyncingScreen gets the Idle state, empty lambdas for restart, notifications and
                // finish, and a null onBack. The composer and two integers follow positionally.
                // The Idle and Complete calls pass 25014, while the Restoring and Progress calls,
                // whose states take an argument, pass 25008.
                SyncingScreen(
                    state = SyncingState.Idle,
                    onRestart = { -> },
                    onEnableNotifications = { -> },
                    onBack = null,
                    onFinishOnboarding = { -> },
                    composer,
                    25014,
                    8,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            },
            false,
        )

    /**
     * This lambda differs from the Idle one only in the state it passes and in its second-to-last
     * integer.
     */
    @JvmField
    val syncingScreenLambda6: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1364812574,
            { composer: Composer, changed: Int ->
              if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(
                      1364812574,
                      changed,
                      -1,
                      "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$SyncingScreenKt.lambda-6.<anonymous> (SyncingScreen.kt:313)",
                  )
                }
                // A new Restoring(true) instance is constructed each time this body runs rather
                // than being held in a field.
                SyncingScreen(
                    state = SyncingState.Restoring(true),
                    onRestart = { -> },
                    onEnableNotifications = { -> },
                    onBack = null,
                    onFinishOnboarding = { -> },
                    composer,
                    25008,
                    8,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            },
            false,
        )

    /**
     * Like the Idle lambda, this passes an object state with no argument and the same trailing
     * integers, 25014 and 8.
     */
    @JvmField
    val syncingScreenLambda7: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1575752366,
            { composer: Composer, changed: Int ->
              if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -1575752366,
                      changed,
                      -1,
                      "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$SyncingScreenKt.lambda-7.<anonymous> (SyncingScreen.kt:327)",
                  )
                }
                // Complete is passed with the same empty callbacks and null onBack, so only the
                // state differs from the Idle call.
                SyncingScreen(
                    state = SyncingState.Complete,
                    onRestart = { -> },
                    onEnableNotifications = { -> },
                    onBack = null,
                    onFinishOnboarding = { -> },
                    composer,
                    25014,
                    8,
                )
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            },
            false,
        )

    /**
     * This is the last lambda in the holder and follows the same skip, trace and render order as
     * the three before it.
     */
    @JvmField
    val syncingScreenLambda8: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -1212590320,
            { composer: Composer, changed: Int ->
              if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
              } else {
                if (isTraceInProgress()) {
                  traceEventStart(
                      -1212590320,
                      changed,
                      -1,
                      "com.fenlavel.chat.booper.onboarding.login.ComposableSingletons\$SyncingScreenKt.lambda-8.<anonymous> (SyncingScreen.kt:340)",
                  )
                }
                // Progress is given the fixed value 42, so this lambda always draws SyncingScreen
                // with that one progress value.
                SyncingScreen(
                    state = SyncingState.Progress(42),
                    onRestart = { -> },
                    onEnableNotifications = { -> },
                    onBack = null,
                    onFinishOnboarding = { -> },
                    composer,
                    25008,
                    8,
                )
                // The trace section is closed only when tracing is on, which matches the guarded
                // start above.
                if (isTraceInProgress()) {
                  traceEventEnd()
                }
              }
            },
            false,
        )
  }
}
