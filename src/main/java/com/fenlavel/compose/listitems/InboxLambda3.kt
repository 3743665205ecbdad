/*
 * Emits one column layout node that stacks two InboxItemLayout rows, top to bottom, unless the
 * composer allows skipping. Node setup follows a fixed order: open the groups, start or reuse the
 * node, push the measure policy, composition locals and key hash, emit the content, then close the
 * groups and the node. Each row takes its slots from shared lambdas plus two callbacks of its own.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.lowered.ComposeUiNode
import composition.CompositeKeyHasher
import content.ComposeContentHost
import nodes.KeyHashUpdater
import support.ComposeNodeHelper

internal object InboxLambda3 :
    (Composer, Int) -> Unit {
    public override operator fun invoke(composer: Composer, `$changed`: Int) {
        // Skips only when the low two bits of $changed equal 2 and the composer is skipping. With
        // $changed = 0x2 while skipping, the last output is reused; with 0x3, or with a composer
        // that is not skipping, the body runs.
        if ((`$changed` and 0x3) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
            traceEventStart(1572706638, `$changed`, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-11.<anonymous> (InboxItemLayout.kt:155)")
            }
            val modifier = SizeKt.e(Modifier, 1.0f).background(H_2.e, RectangleShape)
            // Column layout node holding two preview items
            composer.startReplaceableGroup(-483455358)
            // Top arrangement with Start alignment stacks the two rows from the top, each against
            // the start edge.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(modifier)
            // A node needs an applier. With none, invalidApplier is called, and a
            // NullPointerException follows if that call returns.
            if (composer.applier == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new ComposeUiNode comes from the factory; on recomposition
            // the node already at this slot is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Updater.set writes into the node only on insertion or when the value differs from
            // the last one, so recomposition with the same policy does no work.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The hash is written on insertion or when the remembered value differs, which keeps
            // the node's key in step with its slot.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // Emits the modifier content and opens the content group
            ComposeContentHost.emitContent(0, skippableUpdate, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The two calls differ in their slot lambdas, their callbacks, the last Boolean (false
            // here, true below) and the trailing integers. Their order here is the top-to-bottom
            // order of the rows.
            InboxItemLayout(
                false, 0L,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-1`,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-2`,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-3`,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-4`,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-5`,
                InboxLambda3_1_1,
                InboxLambda3_1_2,
                0.0f, false, false, composer, 115043712, 0, 3587
            )
            InboxItemLayout(
                false, 0L,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-6`,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-7`,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-8`,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-9`,
                `ComposableSingletons$InboxItemLayoutKt`.`lambda-10`,
                InboxLambda3_1_3,
                InboxLambda3_1_4,
                0.0f, false, true, composer, 115043712, 48, 1539
            )
            // Closes the layout groups and node; returns whether tracing is active
            if (ComposeNodeHelper.endLayoutGroups(composer)) {
            traceEventEnd()
            }
        } else {
            // With unchanged inputs, the previous column and rows stay as they were.
            composer.skipToGroupEnd()
        }
    }
}
