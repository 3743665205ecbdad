/*
 * Emits a single empty column node that fills the available width and adds 8 dp of padding below
 * it, leaving a fixed gap under an inbox item. It follows the same node sequence: applier check,
 * reusable node start, creation on insert or reuse otherwise, and the measure policy, locals, key
 * hash and modifier passed through w3_2. The sequence closes with endNode.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.unit.dp

class InboxItemSpacer(val item: InboxItemInfo) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            // An empty full-width column with bottom padding.
            val modifier = Modifier.fillMaxWidth(1.0f).padding(bottom = 8.0f.dp)
            val measurePolicy = androidx.compose.foundation.layout.e0_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = runtime.CompositeKeyHasher.currentKeyHash(composer)
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                runtime.CompositeKeyHasher.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            w3_2.d(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            w3_2.d(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            w3_2.b(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.SetModifier, materialized)
            // The group opened here is closed at once, so the column gets no children. Its fixed
            // key keeps the slot layout the same on every composition.
            composer.startReplaceGroup(-800495280)
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
