/*
 * Composes the body of one lazy-list item on the storage screen. It emits a layout node by hand:
 * it builds a measure policy, creates the node when inserting or reuses it otherwise, and sets the
 * policy, composition locals and composite key hash before running content. Inside the node it
 * formats the total byte count once per change. That string goes to PieChart along with the
 * categories, and then to a section composed by StorageScreenSectionContent with the state and the
 * clear callback.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.text.format.Formatter

import androidx.compose.foundation.layout.lowered.HorizontalAlignElement
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.settings.components.PieChart

import composehost.ComposeContentHost

import composekeys.CompositeKeyHasher

import nodekeys.CompositeKeyUpdater

internal class StorageScreenItemContent(
    private val state: StorageScreenViewModel.StorageState,
    private val clearStorage: () -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, composit: Composer, p2: Int) {
        if ((p2 and 17) == 16 && composit.skipping)
        {
            composit.skipToGroupEnd()
        }
        else
        {
            if (isTraceInProgress())
            {
                traceEventStart(
                    332263086,
                    p2, -1, "com.fenlavel.chat.booper.settings.StorageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorageScreen.kt:93)")
            }
            val clearLocal = state
            val clearLocal2 = clearStorage
            // Column layout node, emitted inline
            composit.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val measurePolicy = m_2.a(
                androidx.compose.foundation.layout.g.c,
                androidx.compose.ui.Alignment.a_2.m,
                composit,
                0)
            composit.startReplaceableGroup(-1323940314)
            val keyHash = CompositeKeyHasher.currentCompositeKeyHash(composit)
            val localMap = composit.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(modifier)
            // A missing applier is reported through CompositeKeyHasher.invalidApplier, and the
            // NullPointerException ends composition if that call returns.
            if (composit.applier == null)
            {
                CompositeKeyHasher.invalidApplier()
                throw NullPointerException()
            }
            composit.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused, so it keeps its state.
            if (composit.inserting)
            {
                composit.createNode(nodeFactory)
            }
            else
            {
                composit.useNode()
            }
            // The measure policy and composition local map are passed to S0_2.b with their
            // matching ComposeUiNode setters.
            S0_2.b(composit, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(composit, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // The key hash is written when inserting or when the stored value differs, so an
            // unchanged hash triggers no update.
            if (composit.inserting || composit.rememberedValue() != keyHash)
            {
                CompositeKeyUpdater.update(keyHash, composit, keyHash, setCompositeKeyHash)
            }
            ComposeContentHost.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composit), composit, 2058660585)
            // Formatter.formatFileSize needs this Context to produce locale-aware size units.
            val context = composit.consume(AndroidCompositionLocals_androidKt.b) as Context
            val totalBytes = clearLocal.totalBytes
            composit.startReplaceableGroup(873115714)
            // Example: if totalBytes stays at 1500000 across recompositions, changed returns false
            // and the cached string is reused. Any new count reformats it.
            val onClickLocal = composit.changed(totalBytes)
            // Formatted size is remembered until the byte count changes
            var remembered = composit.rememberedValue()
            if (onClickLocal || remembered === Composer.Empty) {
                remembered = Formatter.formatFileSize(context, clearLocal.totalBytes)
                composit.updateRememberedValue(remembered)
            }
            val totalSize = remembered as String
            composit.endReplaceableGroup()
            val alignment = androidx.compose.ui.Alignment.a_2.n
            val alignElement = HorizontalAlignElement(alignment)
            val categories = clearLocal.categories
            // PieChart receives the alignment element, the categories and the formatted total; its
            // remaining parameters are left to the default mask 28.
            PieChart(alignElement, categories, 0f, 0f, 0, totalSize, composit, 0, 28)
            // The section lambda is wrapped with key 1038157705, the same key
            // StorageScreenSectionContent uses for its trace span. It captures the state, the
            // formatted total and the clear callback.
            StorageScreenKt.sectionSurface(androidx.compose.runtime.internal.a_2.b(composit, 1038157705, StorageScreenSectionContent(clearLocal, totalSize, clearLocal2)), composit, 6)
            // These calls close the groups and the node opened above, in reverse order of opening.
            composit.endReplaceableGroup()
            composit.endNode()
            composit.endReplaceableGroup()
            composit.endReplaceableGroup()
            if (isTraceInProgress())
            {
                traceEventEnd()
            }
        }
    }
}
