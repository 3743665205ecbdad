package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.max

class PopupOffsetProvider(private val minX: Int, private val gap: Int) : PopupPositionProvider {
    /**
     * The centered x is computed first, then raised to minX, and the upper bound is applied last,
     * so that bound wins over minX. Example: anchor left 100 and width 40 with popup width 80
     * gives (40 - 80) / 2 + 100 = 80.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Center the popup over the anchor, no further left than minX
        val x = max(
            ((anchorBounds.width - popupContentSize.width) / 2) + anchorBounds.left,
            minX
        ).coerceAtMost(windowSize.width - popupContentSize.width)
        // Place it above the anchor with a gap, or below when there is no room above
        val y = (if ((anchorBounds.top - popupContentSize.height - gap) < 0) {
            // Only the top edge is checked. Below the anchor, y is not limited to the window
            // height.
            anchorBounds.bottom + gap
        } else {
            anchorBounds.top - popupContentSize.height - gap
        })
        return IntOffset(x, y)
    }
}
