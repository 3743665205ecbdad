/*
 * A modifier element that creates or updates a PullToRevealModifierNode from its constructor
 * values. As a data class it has structural equality, so Compose reuses the node and calls update
 * only when a field changes.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

private data class PullToRevealElement(
    private val isRevealed: Boolean,
    private val onReveal: () -> Unit,
    private val enabled: Boolean = true,
    private val state: AnimatedFloat,
    private val threshold: Dp,
) : ModifierNodeElement<PullToRevealModifierNode>() {

    override fun create() = PullToRevealModifierNode(isRevealed, onReveal, enabled, state, threshold)

    /**
     * Fields are copied into the existing node, so no new node is built. isRefreshing is written,
     * and a coroutine launched, only when isRevealed differs from the node's value, so
     * recompositions that keep the same value launch nothing.
     */
    override fun update(node: PullToRevealModifierNode) {
        node.onReveal = onReveal
        node.enabled = enabled
        node.state = state
        node.thresholdDp = threshold
        if (node.isRefreshing != isRevealed) {
            node.isRefreshing = isRevealed
            node.coroutineScope.launch {

            }
        }
    }

    /**
     * These entries appear under this name in the layout inspector.
     */
    override fun InspectorInfo.inspectableProperties() {
        name = "PullToRevealModifierNode"
        properties["isRevealed"] = isRevealed
        properties["onReveal"] = onReveal
        properties["enabled"] = enabled
        properties["state"] = state
        properties["threshold"] = threshold
    }
}
