/*
 * Measures the child at the incoming constraints, hands its size and those constraints to
 * anchorsProvider, and pushes the returned anchors and target into the shared
 * AnchoredDraggableState. Placement then reads the state's current offset and shifts the child
 * along the chosen orientation, so dragging moves the content without changing its reported size.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

import kotlin.Pair

/**
 * AnchoredDraggable 修饰符节点
 * 将测量得到的内容大小和约束传递给 anchorsProvider，并据此更新锚点
 */
class AnchoredDragModifierNode<T>(
    var anchoredDraggableState: AnchoredDraggableState<T>,
    var orientation: Orientation,
    var anchorsProvider: (contentSize: IntSize, constraints: Constraints) -> Pair<DraggableAnchors<T>, T>,
) : Modifier.Node(), LayoutModifierNode {

    /**
     * Set once a lookahead pass has updated the anchors, so later lookahead passes skip the
     * update; onDetach clears it so a reattached node computes them again.
     */
    var initialized = false

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // 非 lookahead 测量时总是更新；lookahead 阶段只更新一次
        if (!isLookingAhead || !initialized) {
            val anchors = anchorsProvider(
                IntSize(placeable.width, placeable.height),
                constraints
            )
            anchoredDraggableState.updateAnchors(
                newAnchors = anchors.first,
                newTarget = anchors.second
            )
        }
        // Only a lookahead pass sets the flag, and only onDetach clears it.
        initialized = isLookingAhead || initialized
        // The node reports the child's own size and places it at the current drag offset.
        return layout(placeable.width, placeable.height) {
            val offset = anchoredDraggableState.requireOffset()
            // For example, a Vertical node with offset 12.6f places the child at x 0, y 13.
            val xOffset = if (orientation == Orientation.Horizontal) offset else 0f
            val yOffset = if (orientation == Orientation.Vertical) offset else 0f
            placeable.place(xOffset.roundToInt(), yOffset.roundToInt())
        }
    }

    override fun onDetach() {
        initialized = false
    }
}
