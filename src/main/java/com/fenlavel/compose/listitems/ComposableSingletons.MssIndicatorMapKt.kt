/*
 * Holds one shared composable lambda that takes a String and, after the usual skip check and
 * optional tracing, emits a single empty Box node. The Box is built by hand. A box measure policy
 * is remembered, a layout node is created or reused, and its policy, composition locals and key
 * hash are written. The modifier is then materialized, and the groups are closed in reverse order.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.modifierMaterializerOf
import androidx.compose.ui.node.lowered.ComposeUiNode
/**
 * The String argument is not read by the body, so every value yields the same empty box.
 */
public val indicatorLambda: ComposableLambdaImpl = ComposableLambdaImpl(-207656516, false) { it: String, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
            traceEventStart(-207656516, changed, -1,
                "com.fenlavel.compose.listitems.ComposableSingletons\$MssIndicatorMapKt.lambda-1.<anonymous> (MssIndicatorMap.kt:52)")
        }
        // Empty Box layout node
        composer.startReplaceableGroup(733328855)
        val modifier: Modifier = Modifier
        // The policy uses TopStart alignment and does not propagate minimum constraints; the box
        // has no children, so only its own size matters.
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val skippableContent = modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // The first composition creates the node, and later passes reuse it through useNode.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // Skips reapplying the key hash when it matches the remembered one.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        skippableContent(SkippableUpdater(composer), composer, 0)
        // This group would wrap the box content, which is empty, so it is closed at once to keep
        // the end calls matching the starts.
        composer.startReplaceableGroup(2058660585)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}
