/*
 * Builds a confirmation dialog for deleting several chats at once. Three ComposableLambdaImpl
 * values hold the Delete and Cancel labels and a body text, each written directly against the
 * Composer. Each one skips its body when the changed flags and the composer allow it.
 * DeleteMultipleChatsDialog shows a Material 3 AlertDialog over a full-screen backdrop, and
 * chatCount feeds the title string. Both cancel paths go to onDismiss, and only the Delete button
 * reaches onDeleteClicked.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.fenlavel.compose.R
import androidx.compose.material3.AlertDialogDefaults
import theme.DialogBackdropColor

/**
 * Looks up the same Res_string.delete key as the single-chat dialog, but passes FontWeight.Bold in
 * the sixth argument. The RowScope parameter is not read.
 */
val deleteMultipleChatsConfirmButtonContent = ComposableLambdaImpl(
  380918455,
  { scope: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          380918455,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$DeleteMultipleChatsDialogKt.lambda-1.<anonymous> (DeleteMultipleChatsDialog.kt:36)"
        )
      }
      // The label is looked up on every run of the body rather than cached, so a configuration
      // change picks up the new string.
      TextKt.b(
        StringResources.stringResource(Res_string.delete, composer, 0),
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
      // Skipping keeps the previous output of this group without calling the body.
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * Matches the confirm lambda apart from its key and the Res_string.cancel lookup.
 */
val deleteMultipleChatsCancelButtonContent = ComposableLambdaImpl(
  -1693314699,
  { scope: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -1693314699,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$DeleteMultipleChatsDialogKt.lambda-2.<anonymous> (DeleteMultipleChatsDialog.kt:43)"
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
 * Body text for the multiple-chat case. The chat_action_confirm_delete_chat_multiple string is
 * looked up with no count argument, and the lambda passes typography member k and color member s
 * to TextKt.b.
 */
val deleteMultipleChatsTextContent = ComposableLambdaImpl(
  -999425745,
  { composer: Composer, changed: Int ->
    if ((changed and 0x3) != 0x2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -999425745,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$DeleteMultipleChatsDialogKt.lambda-3.<anonymous> (DeleteMultipleChatsDialog.kt:54)"
        )
      }
      val text = StringResources.stringResource(Res_string.chat_action_confirm_delete_chat_multiple, composer, 0)
      if (isTraceInProgress()) {
        traceEventStart(
          -942794935,
          0,
          -1,
          "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)"
        )
      }
      // Reading LocalTypography through consume makes this lambda recompose when the provided
      // typography changes.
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
      // The LocalColorScheme read works the same way, so a theme switch also recomposes this
      // lambda.
      val colorScheme = composer.consume(LocalColorScheme)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      // The string goes first, the color value third and the style seventeenth, followed by the
      // composer and three integer flags.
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
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * chatCount is used only as the format argument of the title string. For example, 3 fills the
 * placeholder of atl_delete_multiple_chats_body with 3. The count is not range-checked, so 0 or a
 * negative value is formatted as given.
 */
@Composable
fun DeleteMultipleChatsDialog(
    chatCount: Int,
    onDismiss: () -> Unit,
    onDeleteClicked: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(color = DialogBackdropColor),
    ) {
        // The title takes its color from onSurface and its style from titleLarge in MaterialTheme.
        // The container color and DialogProperties are left at their defaults, and only the shape
        // is customized, to 18.dp corners.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onDeleteClicked) { Text(text = "Delete") } },
            dismissButton = {
                TextButton(onDismiss) {
                    // The Cancel label is read from R.string.mootw_cancel, while the Delete label
                    // and the body are fixed strings.
                    Text(
                        text = stringResource(R.string.mootw_cancel),
                    )
                }
            },
            icon = null,
            title = {
                Text(
                    stringResource(R.string.atl_delete_multiple_chats_body, chatCount),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
            },
            text = { Text("Are you sure you want to delete these chats?") },
            shape = RoundedCornerShape(18.dp),
            containerColor = AlertDialogDefaults.containerColor,
            properties = DialogProperties(),
        )
    }
}
