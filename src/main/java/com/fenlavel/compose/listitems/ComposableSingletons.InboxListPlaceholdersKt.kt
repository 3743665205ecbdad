/*
 * Provides the placeholder pieces of the inbox list as shared composable lambdas, each guarded by
 * the same skip check and optional trace events. placeholderItemLambda is a lazy-list item body
 * that draws MessageSearchResultPlaceholder, and placeholderBoxLambda draws a sized box with the
 * placeholder modifier. emptyContentLambda composes nothing between its trace calls, and
 * placeholderSummaryLambda builds a column of summary lines by hand. The column code drives the
 * Composer directly, so its start and end calls must stay balanced.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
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
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.compose.components.placeholder.placeholder
import com.fenlavel.chat.booper.ui.compose.components.placeholder.textPlaceholder
import com.fenlavel.theme.AppDimens

/**
 * Receives the lazy item scope and index but reads neither, so every index yields the same
 * placeholder row.
 */
public val placeholderItemLambda: ComposableLambdaImpl = ComposableLambdaImpl(-98274830, false) { scope: LazyItemScope, index: Int, composer: Composer, changed: Int ->
    if ((changed and 0x81) != 128 || !composer.skipping) {
        if (isTraceInProgress()) {
            // Trace calls happen only while a trace is running, and each traceEventStart is paired
            // with the traceEventEnd below.
            traceEventStart(-98274830, changed, -1,
                "com.fenlavel.compose.listitems.ComposableSingletons\$InboxListPlaceholdersKt.lambda-1.<anonymous> (InboxListPlaceholders.kt:81)")
        }
        MessageSearchResultPlaceholder(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Emits no nodes; only the trace pair runs, so the box slot it fills stays empty.
 */
public val emptyContentLambda: ComposableLambdaImpl = ComposableLambdaImpl(-428531260, false) { scope: BoxScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
            traceEventStart(-428531260, changed, -1,
                "com.fenlavel.compose.listitems.ComposableSingletons\$InboxListPlaceholdersKt.lambda-2.<anonymous> (InboxListPlaceholders.kt:107)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

public val placeholderBoxLambda: ComposableLambdaImpl = ComposableLambdaImpl(-256117179, false) { scope: BoxScope, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
            traceEventStart(-256117179, changed, -1,
                "com.fenlavel.compose.listitems.ComposableSingletons\$InboxListPlaceholdersKt.lambda-3.<anonymous> (InboxListPlaceholders.kt:91)")
        }
        // Size is applied before placeholder, so the placeholder modifier works on the already
        // sized box.
        Box(Modifier.size(AppDimens.size).placeholder(M.h_2.a, 2), composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

public val placeholderSummaryLambda: ComposableLambdaImpl = ComposableLambdaImpl(261973504, false) { scope: n_2, composer: Composer, changed: Int ->
    if ((changed and 0x11) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
            traceEventStart(261973504, changed, -1,
                "com.fenlavel.compose.listitems.ComposableSingletons\$InboxListPlaceholdersKt.lambda-4.<anonymous> (InboxListPlaceholders.kt:109)")
        }
        // The column gets 4.dp of top padding and each line adds its own 4.dp, so the first line
        // sits 8.dp below where the column is placed.
        val modifier: Modifier = Modifier.padding(top = 4.dp)
        // Column layout node holding the summary lines
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val skippableContent = modifierMaterializerOf(modifier)
        // Checks that the composer's applier can build UI nodes, and calls invalidApplier
        // otherwise.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created only on first insertion; on recomposition the existing node is
        // reused and only updated.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Updater.set writes the measure policy and the composition locals into the node only when
        // they differ from the stored values.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is remembered and reapplied only when inserting or when it differs, so an
        // unchanged hash costs one comparison.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        skippableContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(1462362427)
        // These are two identical fixed strings, and the list size sets how many placeholder lines
        // appear.
        val summaryLines = listOf("Some summary text found here", "Some summary text found here")
        for (text in summaryLines) {
            // The summary style is read twice per line, once as the Text style and once for its
            // color, which textPlaceholder receives along with -8 and 5.
            val style = getRoomSummaryTextStyle(composer)
            val modifier2 = Modifier.padding(top = 4.dp)
            val color = getRoomSummaryTextStyle(composer).color
            Text(text, modifier2.textPlaceholder(color, -8, 5),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                style, composer, 0, 3072, 57340)
        }
        // These ends close, in reverse order, the groups and node opened above, and removing or
        // reordering one unbalances the composer's groups.
        composer.endReplaceableGroup()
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
