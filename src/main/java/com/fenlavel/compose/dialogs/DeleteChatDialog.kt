/*
 * Builds a confirmation dialog for deleting one chat. Three ComposableLambdaImpl values hold the
 * Delete label, the Cancel label and a title text, and a fourth wraps a message text in a
 * hand-built Box node; each is written directly against the Composer. DeleteChatDialog shows a
 * Material 3 AlertDialog over a full-screen backdrop Box, using fixed English strings. Strings
 * come from StringResources.stringResource, and the text lambdas read the theme through
 * composer.consume of LocalTypography and LocalColorScheme.
 */
package com.fenlavel.compose.dialogs


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import composehost.ComposeContentHost
import composekeys.CompositeKeyHasher
import composenode.NodeUpdater
import fenralia.ComposeNodeHelper
import fenralia.StringResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import theme.DialogBackdropColor
import theme.bgSecondaryDefault

/**
 * Content for the Delete button's row. The RowScope parameter is supplied by the caller and never
 * read. The body runs when (changed and 0x11) differs from 0x10 or the composer is not skipping;
 * otherwise skipToGroupEnd keeps what this group emitted on the previous pass.
 */
val deleteChatConfirmButtonContent = ComposableLambdaImpl(
  -574588374,
  { scope: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 0x10 || !composer.skipping) {
      // Start and end trace calls use the lambda's own key and are both guarded by
      // isTraceInProgress, so nothing is traced when no trace is running.
      if (isTraceInProgress()) {
        traceEventStart(
          -574588374,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$DeleteChatDialogKt.lambda-1.<anonymous> (DeleteChatDialog.kt:37)"
        )
      }
      // The label is looked up again on every run of the body, using Res_string.delete and the
      // current composer, and is passed as the first argument to TextKt.b.
      TextKt.b(
        StringResources.stringResource(Res_string.delete, composer, 0),
        null,
        0L,
        0L,
        null,
        FontWeight.w,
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
      // Skipping path: the body is not called, and the group's earlier output stays in place.
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * Same shape as deleteChatConfirmButtonContent, except for its key and the Res_string.cancel
 * lookup. A styling change made to one of the two button labels has to be repeated in the other.
 */
val deleteChatCancelButtonContent = ComposableLambdaImpl(
  -65809560,
  { scope: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -65809560,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$DeleteChatDialogKt.lambda-2.<anonymous> (DeleteChatDialog.kt:44)"
        )
      }
      TextKt.b(
        StringResources.stringResource(Res_string.cancel, composer, 0),
        null,
        0L,
        0L,
        null,
        FontWeight.w,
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
 * Title-slot content with no receiver, so its skip check compares (changed and 0x3) with 0x2
 * instead of the row variant's pair. It looks up one string, reads the theme twice and passes
 * member q of the color scheme and member g of the typography to TextKt.b.
 */
val deleteChatTextContent = ComposableLambdaImpl(
  -1902733821,
  { composer: Composer, changed: Int ->
    if ((changed and 0x3) != 0x2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -1902733821,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$DeleteChatDialogKt.lambda-3.<anonymous> (DeleteChatDialog.kt:48)"
        )
      }
      val text = StringResources.stringResource(Res_string.chat_action_confirm_delete_chat, composer, 0)
      // A nested trace span for the typography read, opened inside the lambda's own span; its end
      // call must come before the outer traceEventEnd for the pairs to stay balanced.
      if (isTraceInProgress()) {
        traceEventStart(
          -942794935,
          0,
          -1,
          "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)"
        )
      }
      // consume records a read of LocalTypography, so a different provided typography recomposes
      // this lambda.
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
      // Read through LocalColorScheme in the same way, which ties this lambda to the provided
      // color scheme as well.
      val colorScheme = composer.consume(LocalColorScheme)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
      // Positions matter here: the string is first, the color-scheme value third and the style
      // seventeenth, followed by the composer and three integer flags. Every other argument stays
      // null, zero or false.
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
 * Emits a Box layout node by hand and puts a message text inside it. The setup runs in a fixed
 * order: open a group, get the measure policy, open a second group, capture the key hash and
 * locals, then start the node. Each step depends on values produced by the steps before it.
 */
val deleteChatBoxContent = ComposableLambdaImpl(
  -1648344414,
  { composer: Composer, changed: Int ->
    if ((changed and 0x3) != 0x2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -1648344414,
          changed,
          -1,
          "com.fenlavel.compose.dialogs.ComposableSingletons\$DeleteChatDialogKt.lambda-4.<anonymous> (DeleteChatDialog.kt:55)"
        )
      }
      // Inlined Box layout node wrapping the description text
      val modifier = SizeKt.v(Modifier, 264f, 0.0f, 2)
      val contentAlignment = Alignment.d
      // First of two nested replaceable groups. The body has no early return, so every later step
      // runs inside both groups.
      composer.startReplaceableGroup(733328855)
      // The measure policy is obtained before the node starts, because SetMeasurePolicy applies it
      // right after the node is created or reused.
      val measurePolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composer, 6)
      composer.startReplaceableGroup(-1323940314)
      // The key hash and the current composition local map are captured before startReusableNode,
      // because both are written to the node immediately afterwards.
      val compositeKeyHash = CompositeKeyHasher.currentHash(composer)
      val localMap = composer.currentCompositionLocalMap
      val constructor = ComposeUiNode.Constructor
      val skippableContent = LayoutKt.materializerOf(modifier)
      // A null applier is passed to CompositeKeyHasher.invalidApplier before any node is started.
      if (composer.applier == null) {
        CompositeKeyHasher.invalidApplier()
      }
      composer.startReusableNode()
      // On the first pass composer.inserting is true, and a new node is built from
      // ComposeUiNode.Constructor. On later passes useNode takes the node already in the slot
      // table, so recomposition does not rebuild it.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      // The measure policy and the resolved locals are each handed to S0_2.b together with the
      // matching ComposeUiNode setter.
      S0_2.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
      S0_2.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The hash is written only for a new node or when the remembered value differs. For example,
      // a recomposition with an unchanged hash skips NodeUpdater.setCompositeKeyHash entirely.
      if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
        NodeUpdater.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      // The modifier built from SizeKt.v is materialized onto the node before the child text is
      // emitted, so the text is added under the configured node.
      ComposeContentHost.materialize(0, skippableContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
      // The message inside the box uses typography member k and color member s, which is a
      // different pair from the g and q used by deleteChatTextContent.
      val text = StringResources.stringResource(Res_string.chat_action_confirm_delete_chat_message, composer, 0)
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
      // The Boolean returned by endNodeAndCheckTracing decides whether the lambda's own trace span
      // is closed. It stands in for the plain isTraceInProgress check used in the other lambdas.
      if (ComposeNodeHelper.endNodeAndCheckTracing(composer)) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  },
  false
)

/**
 * Takes no state, so showing and hiding the dialog is left to the caller. onDismiss is wired to
 * both onDismissRequest (for example a back press or a tap outside) and the Cancel button. Only
 * the Delete button calls onDeleteClicked.
 */
@Composable
fun DeleteChatDialog(
    onDismiss: () -> Unit,
    onDeleteClicked: () -> Unit,
) {
    // The full-size Box paints DialogBackdropColor behind the dialog.
    Box(
        modifier = Modifier.fillMaxSize().background(color = DialogBackdropColor),
    ) {
        // The width is at least 312.dp, the corners are rounded by 18.dp, the container color
        // comes from bgSecondaryDefault(), and no icon is shown.
        AlertDialog(
            modifier = Modifier.widthIn(min = 312.dp),
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onDeleteClicked) { Text(text = "Delete") } },
            dismissButton = { TextButton(onDismiss) { Text("Cancel") } },
            icon = null,
            title = { Text(text = "Delete Chat?") },
            text = { Text("Are you sure you want to delete this chat?") },
            shape = RoundedCornerShape(18.dp),
            containerColor = bgSecondaryDefault(),
        )
    }
}
