/*
 * Emits one layout node by hand and emits the title, spacer and lazy list inside it. The list
 * content is a kind-0 MessageListContent built from items, secondaryItems, visibleRegions and
 * onSelect. It is kept in the composer's remembered slot and rebuilt only when a checked input
 * changes. Title color and style come from composition locals read with consume. If the opening
 * check fails, the whole body is skipped.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
// Bottom sheet body: a column with a centered title, a spacer and the list of entries
class ModalBottomSheetContent(
    val title: String,
    val items: Map<*, *>,
    val secondaryItems: Map<*, *>,
    val onSelect: Function1<*, *>,
    val visibleRegions: androidx.compose.runtime.snapshots.SnapshotStateMap
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // On the false branch, skipToGroupEnd keeps the previously emitted content.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val companion = Modifier.Companion
            val fullWidth = SizeKt.e(companion, 1.0f)
            val sidePadding = 24f
            val paddedModifier = androidx.compose.foundation.layout.r2_2.i(fullWidth, sidePadding, 8f, sidePadding, sidePadding)
            val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.d_2.a_2.m,
                composer,
                0
            )
            // The key hash, the local map and the materialized modifier are gathered before the
            // node starts, then written into it by the setters below.
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.c(composer, paddedModifier)
            val factory = ComposeUiNode.Constructor
            // No node can be created without an applier; with none, f2.c_2.F() is called and a
            // NullPointerException is thrown.
            if (composer.applier == null) {
                f2.c_2.F()
                throw NullPointerException()
            }
            // startReusableNode opens the node and endNode closes it, so the title, spacer and
            // list emitted between them become its children; createNode runs while inserting, and
            // useNode runs when an existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // These setters run on every pass in this order: measure policy, locals, key hash,
            // Companion.j, modifier.
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.SetModifier, materializedModifier)
            val titleStyle = androidx.compose.ui.text.TextStyle.a(
                (composer.consume(rk_2.a) as qk_2).g,
                0L,
                0L,
                androidx.compose.ui.text.font.s.v,
                null,
                null,
                0L,
                0,
                0L,
                null,
                null,
                16777211
            )
            val titleColor = (composer.consume(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).q
            val titleModifier = SizeKt.e(companion, 1.0f)
            val titleAlign = v2.g_2(3)
            li.b(title, titleModifier, titleColor, 0L, null, null, null, 0L, titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 130040)
            ag.m_2.b(composer, SizeKt.g(companion, 12f))
            val currentItems = items
            // Boolean or evaluates both sides, so all three checks run on every pass;
            // visibleRegions is not checked, so a change to it alone keeps the remembered content.
            val itemsChanged = composer.D(currentItems)
            val currentSecondaryItems = secondaryItems
            val secondaryChanged = itemsChanged or composer.D(currentSecondaryItems)
            val currentOnSelect = onSelect
            val anyChanged = secondaryChanged or composer.O(currentOnSelect)
            var listContent = composer.rememberedValue()
            // Composer.Empty marks a slot with nothing stored yet, as on first composition.
            if (anyChanged || listContent == Composer.Empty) {
                listContent = MessageListContent(currentItems, currentSecondaryItems, visibleRegions, currentOnSelect, 0)
                composer.updateRememberedValue(listContent)
            }
            // The cast matches what MessageListContent accepts: invoke takes Any? and, with kind
            // 0, casts it back to LazyListScope.
            @Suppress("UNCHECKED_CAST")
            androidx.compose.foundation.lazy.d_2.a(
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                null,
                listContent as Function1<LazyListScope, Unit>,
                composer,
                0,
                511
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
