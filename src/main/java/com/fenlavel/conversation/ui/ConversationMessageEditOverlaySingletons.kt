/*
 * Holds one prebuilt composable lambda that wraps a given inner text field in a bordered, padded
 * Box. The lambda reads the current Material ColorScheme, builds the border and padding Modifier
 * from it, then emits the Box node through the same create-or-reuse, update and materialize steps
 * used by the overlay Box lambdas. Finally it invokes the inner text field as the Box's content
 * and closes the node.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import content.ComposeContentHost
import content.ContentInvoker

import composition.CompositeKeyHasher

import keyhash.CompositeKeyHashWriter

import shapes.CornerShapes

/** [ComposableSingletons] for [ConversationMessageEditOverlay.kt]. */
internal object `ComposableSingletons$ConversationMessageEditOverlayKt` {
  @JvmField
  val editOverlayLambda: ComposableLambdaImpl =
    ComposableLambdaImpl(1482875166, {
        // The parameter is itself a composable lambda; changedInstance compares it by instance, so
        // a new lambda object on a recomposition counts as changed and stops the skip.
        innerTextField: (Composer, Int) -> Unit, `$composer`: Composer, `$changed`: Int ->
      var `$dirty` = `$changed`
      if ((`$dirty` and 0x6) == 0) {
        `$dirty` = `$dirty` or (if (`$composer`.changedInstance(innerTextField)) 0x4 else 0x2)
      }
      if ((`$dirty` and 0x13) == 0x12 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            1482875166,
            `$dirty`,
            -1,
            "com.fenlavel.conversation.ui.ComposableSingletons\$ConversationMessageEditOverlayKt.lambda-1.<anonymous> (ConversationMessageEditOverlay.kt:114)"
          )
        }
        // This nested trace section wraps only the ColorScheme read and is closed right after it,
        // before the outer section ends.
        if (isTraceInProgress()) {
          traceEventStart(
            -561618718,
            0,
            -1,
            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
          )
        }
        // Reading LocalColorScheme inside composition means this lambda recomposes when the
        // provided scheme changes.
        val colorScheme = `$composer`.consume(LocalColorScheme) as ColorScheme
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        // Border comes before padding, so the border is drawn at the outer edge and the padding
        // sits inside it: the text field loses 20dp on each side and 8dp top and bottom, 40dp of
        // width and 16dp of height in all.
        val modifier = Modifier
          .border(1.dp, colorScheme.A, CornerShapes.roundedCornerShape(24))
          .padding(horizontal = 20.dp, vertical = 8.dp)
        val contentAlignment = Alignment.d
        // Box layout around the inner text field
        `$composer`.startReplaceableGroup(733328855)
        // The policy uses contentAlignment with propagateMinConstraints false and is remembered,
        // so the same policy object is kept while the alignment stays the same.
        val measurePolicy = rememberBoxMeasurePolicy(contentAlignment, false, `$composer`, 6)
        `$composer`.startReplaceableGroup(-1323940314)
        val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(`$composer`)
        val localMap = `$composer`.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        if (`$composer`.applier !is Applier<*>) {
          // always throws
          CompositeKeyHasher.invalidApplier()
        }
        `$composer`.startReusableNode()
        // Node setup keeps the order of the overlay Box: create on first composition, reuse after,
        // then write measure policy, locals and composite key hash only when inserting or changed.
        if (`$composer`.inserting) {
          `$composer`.createNode(factory)
        } else {
          `$composer`.useNode()
        }
        Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
          CompositeKeyHashWriter.writeCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeContentHost.materializeContent(
          0,
          materializer,
          SkippableUpdater<ComposeUiNode>(`$composer`),
          `$composer`,
          2058660585
        )
        // The inner text field is invoked inside the Box with only its own bits, $dirty and 0xe;
        // the outer trace section is closed only when this helper returns true.
        if (ContentInvoker.invokeAndEndLayoutNode(innerTextField, `$composer`, `$dirty` and 0xe)) {
          traceEventEnd()
        }
      }
    }, false)
}
