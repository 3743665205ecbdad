/*
 * Supports a notice shown when the pinned-chat limit is reached. It has one OK label lambda, two
 * text lambdas (a headline and a detail message) and the PinnedLimitDialog composable. The lambdas
 * are ComposableLambdaImpl values driven directly by the Composer, and each takes its string from
 * StringResources. The text lambdas also read typography and colors from the theme locals.
 * PinnedLimitDialog has a single onDismiss callback, so the notice only ever closes and offers no
 * other action.
 */
package com.fenlavel.compose.dialogs


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.lowered.ColorSchemeKt.LocalColorScheme
import androidx.compose.material3.lowered.TypographyKt.LocalTypography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontWeight
import fenralia.StringResources
import com.fenlavel.compose.R.string as Res_string
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.AlertDialogDefaults
import theme.DialogBackdropColor

/**
 * OK label for the button row, looked up from Res_string.ok_verb and passed with FontWeight.Bold.
 * The RowScope parameter is not read.
 */
val pinnedLimitConfirmButtonContent = ComposableLambdaImpl(
  -2042591192,
  { scope: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -2042591192,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$PinnedLimitDialogKt.lambda-1.<anonymous> (PinnedLimitDialog.kt:34)"
        )
      }
      // The string is looked up again on every run of the body through the composer.
      TextKt.b(
        StringResources.stringResource(Res_string.ok_verb, composer, 0),
        null,
        0L,
        0L,
        null,
        FontWeight.Bold,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        null,
        composer,
        196608,
        0,
        131038,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping keeps the label emitted on the previous pass.
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * Headline text. Its skip check compares (changed and 0x3) with 0x2 because it has no receiver,
 * and it passes typography member g with color member q.
 */
val pinnedLimitTextContent = ComposableLambdaImpl(
  257461505,
  { composer: Composer, changed: Int ->
    if ((changed and 0x3) != 0x2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          257461505,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$PinnedLimitDialogKt.lambda-2.<anonymous> (PinnedLimitDialog.kt:37)"
        )
      }
      val text = StringResources.stringResource(Res_string.chat_action_confirm_pinned_limit, composer, 0)
      if (isTraceInProgress()) {
        traceEventStart(
          -942794935,
          0,
          -1,
          "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)"
        )
      }
      // consume ties this lambda to LocalTypography, so a new typography triggers recomposition.
      val typography = composer.consume(LocalTypography)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      val style = typography.g
      if (isTraceInProgress()) {
        traceEventStart(
          -561618718,
          0,
          -1,
          "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
        )
      }
      // Read the same way from LocalColorScheme, inside its own balanced trace span.
      val colorScheme = composer.consume(LocalColorScheme)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      // The string goes first, the color value third and the style seventeenth, followed by the
      // composer and three integer flags.
      TextKt.b(
        text,
        null,
        colorScheme.q,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        style,
        composer,
        0,
        0,
        65530,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * Detail message. It has the same structure as pinnedLimitTextContent but passes typography member
 * k and color member s, so a style change has to target the right one of the two lambdas.
 */
val pinnedLimitDetailTextContent = ComposableLambdaImpl(
  1307330720,
  { composer: Composer, changed: Int ->
    if ((changed and 0x3) != 0x2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          1307330720,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$PinnedLimitDialogKt.lambda-3.<anonymous> (PinnedLimitDialog.kt:39)"
        )
      }
      // The message string is looked up on every run from
      // chat_action_confirm_pinned_limit_message.
      val text = StringResources.stringResource(Res_string.chat_action_confirm_pinned_limit_message, composer, 0)
      if (isTraceInProgress()) {
        traceEventStart(
          -942794935,
          0,
          -1,
          "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)"
        )
      }
      val typography = composer.consume(LocalTypography)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      val style = typography.k
      if (isTraceInProgress()) {
        traceEventStart(
          -561618718,
          0,
          -1,
          "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
        )
      }
      val colorScheme = composer.consume(LocalColorScheme)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      // Same argument positions as the headline call: the string first, the color third and the
      // style seventeenth.
      TextKt.b(
        text,
        null,
        colorScheme.s,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        style,
        composer,
        0,
        0,
        65530,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping path: the previous output of this group stays in place.
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * Dismissal is the only action. The OK button and onDismissRequest both call onDismiss, and
 * showing or hiding the dialog is left to the caller. The maximum of 9 is written into a fixed
 * string rather than read from any value, so changing the limit means editing this text as well.
 */
@Composable
fun PinnedLimitDialog(
    onDismiss: () -> Unit,
) {
    // The full-size Box paints DialogBackdropColor behind the dialog.
    Box(
        modifier = Modifier.fillMaxSize().background(color = DialogBackdropColor),
    ) {
        // No dismissButton or icon is passed, so the dialog shows a single button. The body text
        // is set to 14.sp, the corners are rounded by 18.dp, and the container color and
        // properties keep their defaults.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onDismiss) { Text(text = "OK") } },
            title = {
                Text("Pin limit reached")
            },
            text = {
                Text(
                    "Maximum 9 pinned chats allowed",
                    fontSize = 14.sp,
                )
            },
            shape = RoundedCornerShape(18.dp),
            containerColor = AlertDialogDefaults.containerColor,
            properties = DialogProperties(),
        )
    }
}
