package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/** Memoizes the result of [delegate]. */
class MemoizedPositionProvider(val delegate: PopupPositionProvider) : PopupPositionProvider {
    /**
     * Holds the window size from the last computed call, not an offset.
     */
    var lastInputOffset: IntSize? = null
    var lastLayoutDirection: LayoutDirection? = null
    /**
     * Holds the popup content size from the last computed call.
     */
    var lastAnchorOffset: IntSize? = null
    var lastResult: IntOffset? = null

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // If the current inputs are the same as the last inputs, return the last result.
        if (
            lastResult != null &&
                lastInputOffset == windowSize &&
                lastLayoutDirection == layoutDirection &&
                lastAnchorOffset == popupContentSize
        ) {
            // The null check above cannot smart-cast a mutable property, so `!!` is needed here.
            return lastResult!!
        }

        // Otherwise, recompute and return the new result, remembering the input provided.

        val result = delegate.calculatePosition(anchorBounds, windowSize, layoutDirection, popupContentSize)
        // Inputs are stored only after the delegate returns, so if it throws, the previous cache
        // entry stays.
        lastInputOffset = windowSize
        lastLayoutDirection = layoutDirection
        lastAnchorOffset = popupContentSize
        lastResult = result
        return result
    }
}
