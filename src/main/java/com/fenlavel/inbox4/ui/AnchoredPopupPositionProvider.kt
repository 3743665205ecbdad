package com.fenlavel.inbox4.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places the popup at the start, center or end of the window according to [alignment] and the
 * layout direction, with its bottom edge at [offset].
 */
class AnchoredPopupPositionProvider(
    private val alignment: Alignment.Horizontal,
    private val offset: Int,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Clamped at 0, so a popup wider than the window starts at x = 0.
        val maxX = (windowSize.width - popupContentSize.width).coerceAtLeast(0)

        // Start and End flip in RTL. For a window of 1080 and a popup of 400, maxX is 680: Start
        // gives 0 in LTR and 680 in RTL, and centre gives 340.
        val x = when (alignment) {
            Alignment.Start -> {
                if (layoutDirection == LayoutDirection.Ltr) 0 else maxX
            }

            Alignment.End -> {
                if (layoutDirection == LayoutDirection.Ltr) maxX else 0
            }

            else -> {
                maxX / 2
            }
        }.coerceIn(0, maxX)

        // The popup's bottom edge sits at offset. y is not clamped and goes negative when the
        // popup is taller than offset.
        val y = offset - popupContentSize.height

        return IntOffset(x, y)
    }
}
