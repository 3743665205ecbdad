/*
 * Holds three prebuilt composable lambdas: a vector Icon, a DragHandle, and a painter Icon tinted
 * from the current Material ColorScheme. Each takes no parameters and shares the same skip test
 * and optional trace wrapping, so a lambda that needs no redraw returns at once. Only the second
 * lambda is also reachable through a static getter.
 */
package com.fenlavel.conversation.ui

import icons.VectorIcons

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.fenlavel.conversation.ui.components.DragHandle

import resources.PainterResources

/** [ComposableSingletons] for [ConversationScreen.kt]. */
internal object `ComposableSingletons$ConversationScreenKt` {
  @JvmField
  val screenLambda1: ComposableLambdaImpl =
    ComposableLambdaImpl(-339336937, { it: Composer, `$changed`: Int ->
      val `$dirty` = `$changed`
      // The body is skipped when the low two bits of $changed equal 2 and the composer allows
      // skipping; all three lambdas here use this test.
      if ((`$dirty` and 0x3) == 2 && it.skipping) {
        it.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            -339336937,
            `$dirty`,
            -1,
            "com.fenlavel.conversation.ui.ComposableSingletons\$ConversationScreenKt.lambda-1.<anonymous> (ConversationScreen.kt:912)"
          )
        }
        // The Icon has a null content description, so it gives no description to accessibility
        // services, and 0L is passed in the tint position.
        Icon(VectorIcons.imageVector(), null, null, 0L, it, 0x30, 0xc)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }, false)

  @JvmField
  val screenLambda2: ComposableLambdaImpl =
    ComposableLambdaImpl(1554375482, { it: Composer, `$changed`: Int ->
      val `$dirty` = `$changed`
      if ((`$dirty` and 0x3) == 2 && it.skipping) {
        it.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            1554375482,
            `$dirty`,
            -1,
            "com.fenlavel.conversation.ui.ComposableSingletons\$ConversationScreenKt.lambda-2.<anonymous> (ConversationScreen.kt:1110)"
          )
        }
        DragHandle(it, 0)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }, false)

  @JvmField
  val screenLambda3: ComposableLambdaImpl =
    ComposableLambdaImpl(2095624135, { it: Composer, `$changed`: Int ->
      val `$dirty` = `$changed`
      if ((`$dirty` and 0x3) == 2 && it.skipping) {
        it.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            2095624135,
            `$dirty`,
            -1,
            "com.fenlavel.conversation.ui.ComposableSingletons\$ConversationScreenKt.lambda-3.<anonymous> (ConversationScreen.kt:1201)"
          )
        }
        // The painter is looked up by a numeric resource id through PainterResources; showing
        // another drawable means passing a different id.
        val painter = PainterResources.painterResource(2131230902, it, 0)
        if (isTraceInProgress()) {
          traceEventStart(
            -561618718,
            0,
            -1,
            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
          )
        }
        // The tint comes from this ColorScheme read, so the icon color follows whatever scheme
        // LocalColorScheme provides.
        val colorScheme = it.consume(LocalColorScheme) as ColorScheme
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        // Unlike the first lambda, this Icon takes a painter and a tint from colorScheme.q instead
        // of 0L; the content description is again null.
        Icon(
          painter,
          null,
          null,
          colorScheme.q,
          it,
          0x30,
          0x4
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }, false)

  /**
   * Static accessor for the second lambda; it returns the same field instance on every call.
   */
  @JvmStatic
  fun getScreenLambda2(): ComposableLambdaImpl = screenLambda2
}
