/*
 * Holds the content lambdas for a merge-chats confirmation: a confirm label, a cancel label and a
 * body text. Each is a ComposableLambdaImpl written directly against the Composer. Each one takes
 * a composer and changed flags, runs its body when those flags or a non-skipping composer require
 * it, and otherwise calls skipToGroupEnd. Strings come from StringResources, and the body text
 * reads typography and colors through the theme composition locals.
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

/**
 * Confirm label for the button row, in bold. The RowScope parameter is supplied by the row and not
 * read.
 */
val mergeChatsConfirmButtonContent = ComposableLambdaImpl(
  1489312649,
  { scope: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          1489312649,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$MergeChatsDialogKt.lambda-1.<anonymous> (MergeChatsDialog.kt:52)"
        )
      }
      // The chat_action_merge_confirm_confirm string is looked up on each run of the body through
      // the current composer.
      TextKt.b(
        StringResources.stringResource(Res_string.chat_action_merge_confirm_confirm, composer, 0),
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
      // Skipping path: the body is not run, and the earlier output is reused.
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * Same shape as mergeChatsConfirmButtonContent, differing only in its key and the
 * Res_string.cancel lookup.
 */
val mergeChatsCancelButtonContent = ComposableLambdaImpl(
  1998091463,
  { scope: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          1998091463,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$MergeChatsDialogKt.lambda-2.<anonymous> (MergeChatsDialog.kt:59)"
        )
      }
      TextKt.b(
        StringResources.stringResource(Res_string.cancel, composer, 0),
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
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * Body text with no receiver, so the skip test compares (changed and 0x3) with 0x2. It uses
 * typography member g and color member q, the same pair as deleteChatTextContent and
 * pinnedLimitTextContent.
 */
val mergeChatsTextContent = ComposableLambdaImpl(
  161167202,
  { composer: Composer, changed: Int ->
    if ((changed and 0x3) != 0x2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          161167202,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$MergeChatsDialogKt.lambda-3.<anonymous> (MergeChatsDialog.kt:63)"
        )
      }
      val text = StringResources.stringResource(Res_string.chat_action_confirm_merge_chat, composer, 0)
      if (isTraceInProgress()) {
        traceEventStart(
          -942794935,
          0,
          -1,
          "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)"
        )
      }
      // The consume call ties this lambda to the provided typography, so it recomposes when that
      // typography changes.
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
      // The color scheme is read the same way, inside its own balanced trace span.
      val colorScheme = composer.consume(LocalColorScheme)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      // The string goes first, the color value third and the style seventeenth, followed by the
      // composer and three integer flags. All other arguments stay at null, zero or false.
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
      // Skipping leaves the group's previous output untouched.
      composer.skipToGroupEnd()
    }
  },
  false
)
