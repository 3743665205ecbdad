/*
 * Wraps a contact row icon in a box node padded at its end, for a BoxScope slot. It opens the box
 * groups, starts or reuses a ComposeUiNode, and writes the box measure policy, composition locals
 * and key hash. It then emits the content and calls ContactRowIcon. Finally it closes the content
 * group, the node and both outer groups explicitly, in reverse order.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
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
import com.fenlavel.chat.booper.inbox.view.ContactRowIcon
import com.fenlavel.theme.AppDimens

import composition.CompositeKeyHasher
import content.ComposeContentHost
import nodes.KeyHashUpdater

internal object InboxLambda9 :
    (BoxScope, Composer, Int) -> Unit {
    public override operator fun invoke(`$this$InboxItemLayout`: BoxScope, composer: Composer, `$changed`: Int) {
        // The body is skipped only when $changed masks to 0x10 under 0x11 while the composer is
        // skipping.
        if ((`$changed` and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
            traceEventStart(1083564921, `$changed`, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-7.<anonymous> (InboxItemLayout.kt:244)")
            }
            // End padding of AppDimens.endPadding adds space on the box's end side, outside the
            // icon.
            val modifier = Modifier.padding(end = AppDimens.endPadding)
            // Box layout node around the contact row icon
            composer.startReplaceableGroup(733328855)
            // TopStart alignment with propagateMinConstraints false: the icon sits at the
            // top-start corner and is measured without the box's minimum size forced on it.
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(modifier)
            // Emission requires an applier. With none, invalidApplier is called and a
            // NullPointerException follows.
            if (composer.applier == null) {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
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
            ContactRowIcon(false, composer, 6)
            // Closing mirrors opening in reverse: first the content group from emitContent, then
            // the node, then the -1323940314 group, then the 733328855 group. A missing or
            // reordered call would leave the composer's groups unbalanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
            traceEventEnd()
            }
        } else {
            // With unchanged inputs, the existing box and icon are kept.
            composer.skipToGroupEnd()
        }
    }
}
