/*
 * Lays out one row for an InboxItemLayout slot, holding a message text and a small icon. It
 * follows the same sequence as the other row builders: skip check, row groups, node start or
 * reuse, measure policy, locals and key hash, content emission, then the children and closing. The
 * text is weighted so that it takes the room the icon leaves, and both use the same
 * onSurfaceVariant color.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.LayoutWeightElement
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle

import kotlinx.coroutines.G_2

import composition.CompositeKeyHasher
import content.ComposeContentHost
import nodes.KeyHashUpdater
import resources.Painters
import support.ComposeNodeHelper
import typography.ThemeTextStyles

internal object InboxLambda7 :
    (n_2, Composer, Int) -> Unit {
    public override operator fun invoke(`$this$InboxItemLayout`: n_2, composer: Composer, `$changed`: Int) {
        // The body runs unless $changed masked with 0x11 is exactly 0x10 and the composer allows
        // skipping.
        if ((`$changed` and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
            traceEventStart(-1616554618, `$changed`, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-5.<anonymous> (InboxItemLayout.kt:196)")
            }
            val verticalAlignment = Alignment.Top
            // Row layout node with the message and the read icon
            composer.startReplaceableGroup(693286680)
            val modifier = Modifier
            // Start arrangement with Top alignment, so the children sit in call order from the
            // start edge.
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(modifier)
            if (composer.applier == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition the row node is created; on later ones, the node already in the
            // slot is reused before the setters run.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // Emits the modifier content and opens the content group
            ComposeContentHost.emitContent(0, skippableUpdate, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The message style is bodyMedium from G_2.s, resolved by ThemeTextStyles. Its color
            // matches the icon tint.
            val style: TextStyle = ThemeTextStyles.resolve(G_2.s(composer, 0).bodyMedium)
            var contentColor = G_2.p(composer, 0).onSurfaceVariant
            // A row weight must be above zero, or an IllegalArgumentException is raised. With the
            // literal 1.0 the check passes.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
            }
            // LayoutWeightElement(1.0, fill true) gives the message all the width left after the
            // icon is measured, since it is the row's only weighted child. Capping the weight at
            // Float.MAX_VALUE leaves 1.0 unchanged.
            Text(
                "I'll be home in 10",
                LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                contentColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, style, composer, 6, 0, 65528
            )
            val painter = Painters.load(2131231382, composer, 0)
            val end = SizeKt.p(modifier, 18.0f)
            val tint = G_2.p(composer, 0).onSurfaceVariant
            // The icon has no content description, so accessibility services skip it. It is tinted
            // with the same onSurfaceVariant value as the message.
            Icon(painter, null, end, tint, composer, 432, 0)
            // Closes the layout groups and node; returns whether tracing is active
            if (ComposeNodeHelper.endLayoutGroups(composer)) {
            traceEventEnd()
            }
        } else {
            // With unchanged inputs, the previous row is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
