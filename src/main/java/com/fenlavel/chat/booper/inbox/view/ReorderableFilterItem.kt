/*
 * Composes one filter chip inside a reorderable list, wrapped in a box node whose modifier
 * g_2.a_2.b builds from the scope. The chip shows the filter's name from string resources and is
 * selected when the filter equals selectedFilter. A click runs a SelectFilterAction holding
 * onFilterSelected and the filter. That action is remembered and rebuilt only when the callback or
 * the filter's ordinal changes.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.w3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import resources.Strings
import sh.calvin.reorderable.g_2

class ReorderableFilterItem(
    val filter: InboxMode.ConversationListFilter,
    val selectedFilter: InboxMode.ConversationListFilter?,
    val onFilterSelected: (InboxMode.ConversationListFilter) -> Unit,
) : Function4<g_2, Boolean, Composer, Int, Unit> {
    override operator fun invoke(
        scope: g_2,
        isDragging: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // The first argument is false only when bits 1 and 7 are set and bit 0 is clear (130).
        // With changed 0 and an unchanged scope, flags becomes 2; 2 and 0x83 is 2, so the argument
        // is true.
        if (composer.shouldExecute((flags and 0x83) != 130, flags and 1)) {
            // A box around the chip that carries the drag handle.
            val modifier = g_2.a_2.b(scope, Modifier, null, null, 15)
            val measurePolicy = androidx.compose.foundation.layout.s.d(Alignment.TopStart, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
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
            val filter = this.filter
            val label = Strings.stringResource(composer, filter.filterName)
            // A null selectedFilter never equals a filter, so no chip is selected then.
            val isSelected = selectedFilter == filter
            val onSelected = onFilterSelected
            // Keying on the ordinal rebuilds the action when a filter at a different position
            // arrives, not for an equal one.
            val invalid = composer.changed(onSelected) or composer.changed(filter.ordinal)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = SelectFilterAction(onSelected, filter)
                composer.updateRememberedValue(onClick)
            }
            FilterChip(0, composer, null, onClick as () -> Unit, label, isSelected)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
