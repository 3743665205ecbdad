/*
 * Keeps composable lambdas as fields of a single object, so each is built once when the object
 * initializes and then reused by every caller. The four row-scoped fields wrap DiscordLoginLambda1
 * through DiscordLoginLambda4, each under its own key. lambda_5 is the one body shown here. It
 * decides whether to run or skip, opens a trace section when tracing is on, calls DiscordLoginUI
 * with fixed arguments, and closes the section.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Composable lambdas used by [DiscordLoginUI].
 *
 * `lambda_5` shows [DiscordLoginUI] in the default credential-entry state.
 */
object `ComposableSingletons$DiscordLoginUIKt` {
  /**
   * The integer given to ComposableLambdaImpl is the lambda's key, and every field in this object
   * uses a different key.
   */
  @JvmField
  var lambda_1: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(-1360572413, DiscordLoginLambda1, false)

  @JvmField
  var lambda_2: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(1720998266, DiscordLoginLambda2, false)

  @JvmField
  var lambda_3: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(266130016, DiscordLoginLambda3, false)

  @JvmField
  var lambda_4: (RowScope, Composer, Int) -> Unit =
      ComposableLambdaImpl(-774161823, DiscordLoginLambda4, false)

  @JvmField
  var lambda_5: (Composer, Int) -> Unit =
      ComposableLambdaImpl(
          2901138,
          { composer: Composer,
              changed: Int ->
            if ((changed and 0x3) != 2 || !composer.skipping) {
              if (isTraceInProgress()) {
                // The trace key 2901138 is the same key passed to ComposableLambdaImpl above.
                traceEventStart(
                    2901138,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DiscordLoginUIKt.lambda-5.<anonymous> (DiscordLoginUI.kt:256)",
                )
              }
              // Every argument is a fixed value, and 0x6DB6 is passed as the call's change flags.
              DiscordLoginUI(
                  CNDViewModel.SheetState.Discord.CredentialEntry.Default,
                  DiscordLoginAction1,
                  DiscordLoginAction2,
                  DiscordLoginAction3,
                  DiscordLoginAction4,
                  composer,
                  0x6DB6,
              )
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              composer.skipToGroupEnd()
            }
          },
          false,
      )
}
