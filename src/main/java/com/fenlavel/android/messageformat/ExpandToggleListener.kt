/*
 * Link click handler that toggles one item index in the shared expanded set, unless
 * owner.consumeClick returns true first. For index 5, {2} becomes {2, 5}, and a second click
 * restores {2}.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class ExpandToggleListener(
    val owner: BridgeLookup,
    val itemState: MatrixBodyFormatter.FormatContext,
    val itemIndex: Int,
) : LinkInteractionListener {
    override fun onClick(it: LinkAnnotation) {
        if (owner.consumeClick(itemState, itemIndex)) {
            return
        }
        itemState.state.expandedItems.value = if (itemIndex in itemState.state.expandedItems.value) {
            itemState.state.expandedItems.value - itemIndex
        } else {
            itemState.state.expandedItems.value + itemIndex
        }
    }
}
