/*
 * Lays out one row for an InboxItemLayout slot, holding a name and a time with a weighted child
 * between them. After the skip check it opens the row groups, starts or reuses a ComposeUiNode,
 * and writes the measure policy, composition locals and key hash. It then emits the content and
 * adds the children in order: the name text, the weighted G_2.g call and the time text. The row is
 * closed by endLayoutGroups, whose result also decides whether the trace section ends.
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
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.AlignmentLineKt
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle

import kotlinx.coroutines.G_2

import composition.CompositeKeyHasher
import content.ComposeContentHost
import nodes.KeyHashUpdater
import support.ComposeNodeHelper
import typography.ThemeTextStyles

internal object InboxLambda6 :
    (n_2, Composer, Int) -> Unit {
    public override operator fun invoke(`$this$InboxItemLayout`: n_2, composer: Composer, `$changed`: Int) {
        // When $changed is 0x10 and the composer is skipping, the call jumps to the group end. Any
        // other value under mask 0x11 runs the row.
        if ((`$changed` and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
            traceEventStart(424120487, `$changed`, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-4.<anonymous> (InboxItemLayout.kt:177)")
            }
            // Row layout node with the name and the time
            composer.startReplaceableGroup(693286680)
            // The bare Modifier serves both as the row node's modifier and as the base for each
            // child's alignBy or weight modifier.
            val modifier = Modifier
            // Children are placed from the start edge in call order, top-aligned unless alignBy
            // overrides that.
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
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
            // RowScopeInstance provides alignBy and weight, which are only defined inside a row
            // scope.
            val rowScope = RowScopeInstance
            // The name uses the titleMedium style taken from G_2.s, passed through emphasize and
            // then through resolve.
            val style: TextStyle = ThemeTextStyles.resolve(ThemeTextStyles.emphasize(G_2.s(composer, 0).titleMedium))
            var contentColor = G_2.p(composer, 0).onSurface
            // softWrap false with maxLines 1 keeps the name on one line.
            // alignBy(AlignmentLineKt.a) places this text vertically by that line instead of by
            // the row's Top alignment.
            Text(
                "Robin",
                with(rowScope) { modifier.alignBy(AlignmentLineKt.a) },
                contentColor,
                0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null, style, composer, 6, 3120, 55288
            )
            // weight(1.0f, true) is the only weight in this row, so this child receives all the
            // width left after both texts are measured, which puts the time at the end edge.
            G_2.g(with(rowScope) { modifier.weight(1.0f, true) }, composer, 0)
            val timeStyle: TextStyle = ThemeTextStyles.resolve(G_2.s(composer, 0).labelMedium)
            var timeColor = G_2.p(composer, 0).onSurfaceVariant
            // The time keeps Text's defaults for wrapping and line count and is placed by
            // AlignmentLineKt.b, so its line and the name's line sit at the same height.
            Text(
                "3:25 PM",
                with(rowScope) { modifier.alignBy(AlignmentLineKt.b) },
                timeColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, timeStyle, composer, 6, 0, 65528
            )
            // Closes the layout groups and node; returns whether tracing is active
            if (ComposeNodeHelper.endLayoutGroups(composer)) {
            traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
