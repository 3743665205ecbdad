/*
 * Holds two prebuilt composable lambdas that each emit a Box layout node and place one BlueOverlay
 * inside it. The two bodies match step for step and differ only in where the overlay color comes
 * from: OverlayColors for the first and AlternateOverlayColors for the second, so a change to one
 * body usually belongs in both. Each body runs in a fixed order: skip test, optional trace start,
 * group and node setup, node updates, modifier materializing, the BlueOverlay call, then node end
 * and trace end.
 */
package com.fenlavel.conversation.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import colors.AlternateOverlayColors
import colors.OverlayColors

import nodes.ComposeNodeHelper

import composition.CompositeKeyHasher

import content.ComposeContentHost

import keyhash.CompositeKeyHashWriter

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.lowered.modifierMaterializerOf
import androidx.compose.ui.node.lowered.ComposeUiNode
/** [ComposableSingletons] for [BlueOverlay.kt]. */
internal object `ComposableSingletons$BlueOverlayKt` {
  /**
   * Built once and kept as a field so every caller shares one lambda instance; the key given to
   * ComposableLambdaImpl is reused as the trace key inside the body.
   */
  @JvmField
  val blueOverlayLambda1: ComposableLambdaImpl =
    ComposableLambdaImpl(-654163256, { it: Composer, `$changed`: Int ->
      val `$dirty` = `$changed`
      // With no parameters only the low two bits of $changed matter: the body is skipped when they
      // equal 2 and the composer says skipping is allowed, otherwise the whole Box is emitted
      // again.
      if ((`$dirty` and 0x3) == 2 && it.skipping) {
        it.skipToGroupEnd()
      } else {
        // Tracing runs only while a trace is in progress; the string names the source location
        // shown in the trace.
        if (isTraceInProgress()) {
          traceEventStart(
            -654163256,
            `$dirty`,
            -1,
            "com.fenlavel.conversation.ui.ComposableSingletons\$BlueOverlayKt.lambda-1.<anonymous> (BlueOverlay.kt:95)"
          )
        }
        // Box layout around the overlay
        val modifier = SizeKt.c
        it.startReplaceableGroup(733328855)
        // The Box measure policy is remembered with the Alignment.a value and
        // propagateMinConstraints set to false.
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.a, false, it, 0)
        it.startReplaceableGroup(-1323940314)
        // The composite key hash and the current CompositionLocal map are read before the node
        // starts, because both are written onto the node right after it is created or reused.
        val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(it)
        val localMap = it.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        // The applier type is checked before any node operation, since creating or reusing a node
        // goes through the applier.
        if (it.applier !is Applier<*>) {
          // always throws
          CompositeKeyHasher.invalidApplier()
        }
        it.startReusableNode()
        // On first composition the composer is inserting and builds a new ComposeUiNode from the
        // Constructor factory; on later passes the node already at this position is reused.
        if (it.inserting) {
          it.createNode(factory)
        } else {
          it.useNode()
        }
        // Updater.set writes only while inserting or when the value differs from the remembered
        // one, so an unchanged measure policy or locals map costs no node write.
        Updater<ComposeUiNode>(it).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(it).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The hash is written in the same cases: always while inserting, otherwise only when the
        // remembered value no longer matches the current hash.
        if (it.inserting || it.rememberedValue() != compositeKeyHash) {
          CompositeKeyHashWriter.writeCompositeKeyHash(compositeKeyHash, it, compositeKeyHash, setCompositeKeyHash)
        }
        // The modifier materializer runs before BlueOverlay is called, so the Box node carries its
        // modifier before its child is emitted.
        ComposeContentHost.materializeContent(0, materializer, SkippableUpdater<ComposeUiNode>(it), it, 2058660585)
        // BlueOverlay gets 0f, the color from OverlayColors for this composer, two false flags and
        // an empty callback; the two trailing Ints are passed as given.
        BlueOverlay(0f, OverlayColors.instance.overlayColor(it, 6), false, false, {}, it, 24576, 13)
        // Ending the node closes the Box after its single child; the trace section opened above is
        // closed only when this helper returns true.
        if (ComposeNodeHelper.endLayoutNode(it)) {
          traceEventEnd()
        }
      }
    }, false)

  /**
   * Same Box and BlueOverlay steps as the first lambda, so group and node steps should be edited
   * in both together.
   */
  @JvmField
  val blueOverlayLambda2: ComposableLambdaImpl =
    ComposableLambdaImpl(-724070082, { it: Composer, `$changed`: Int ->
      val `$dirty` = `$changed`
      if ((`$dirty` and 0x3) == 2 && it.skipping) {
        it.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            -724070082,
            `$dirty`,
            -1,
            "com.fenlavel.conversation.ui.ComposableSingletons\$BlueOverlayKt.lambda-2.<anonymous> (BlueOverlay.kt:107)"
          )
        }
        // Box layout around the overlay
        val modifier = SizeKt.c
        it.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.a, false, it, 0)
        it.startReplaceableGroup(-1323940314)
        val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(it)
        val localMap = it.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        if (it.applier !is Applier<*>) {
          // always throws
          CompositeKeyHasher.invalidApplier()
        }
        it.startReusableNode()
        if (it.inserting) {
          it.createNode(factory)
        } else {
          it.useNode()
        }
        Updater<ComposeUiNode>(it).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(it).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (it.inserting || it.rememberedValue() != compositeKeyHash) {
          CompositeKeyHashWriter.writeCompositeKeyHash(compositeKeyHash, it, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeContentHost.materializeContent(0, materializer, SkippableUpdater<ComposeUiNode>(it), it, 2058660585)
        // The color here comes from AlternateOverlayColors; every other argument matches the first
        // lambda.
        BlueOverlay(0f, AlternateOverlayColors.instance.overlayColor(it, 6), false, false, {}, it, 24576, 13)
        if (ComposeNodeHelper.endLayoutNode(it)) {
          traceEventEnd()
        }
      }
    }, false)
}
