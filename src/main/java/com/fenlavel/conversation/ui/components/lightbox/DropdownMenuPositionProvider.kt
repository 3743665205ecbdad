/*
 * Chooses where a popup sits relative to its anchor: it converts the dp content offset to pixels,
 * tries a fixed order of horizontal and then vertical candidate positions, and keeps the first
 * that lies wholly inside the window. Before returning, it reports the anchor bounds and the
 * resulting popup rectangle through onPositionCalculated.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

data class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (IntRect, IntRect) -> Unit
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // 0.dp rounds to 0 px, so the vertical fit checks reduce to the window edges.
        val spacingPx = with(density) { 0.dp.roundToPx() }
        val x1 = with(density) { contentOffset.x.roundToPx() }
        val y1 = with(density) { contentOffset.y.roundToPx() }

        val popupWidth = popupContentSize.width
        val windowWidth = windowSize.width
        val anchorLeft = anchorBounds.left + x1
        val anchorRight = anchorBounds.right - x1 - popupWidth
        val maxLeft = windowWidth - popupWidth
        // Example in Ltr with zero offset: a window 1000 wide, a popup 300 wide and an anchor
        // spanning 800..900 give anchorLeft 800, which overflows (800 + 300 = 1100), then
        // anchorRight 600, which fits.
        val xCandidates = if (layoutDirection == LayoutDirection.Ltr) {
            listOf(anchorLeft, anchorRight, if (anchorBounds.left >= 0) maxLeft else 0)
        } else {
            listOf(anchorRight, anchorLeft, if (anchorBounds.right > windowWidth) maxLeft else 0)
        }
        // When no candidate fits, anchorRight is used even if it lies off screen.
        val x = xCandidates.firstOrNull { it >= 0 && it + popupWidth <= windowWidth } ?: anchorRight

        val popupHeight = popupContentSize.height
        val windowHeight = windowSize.height
        val below = maxOf(anchorBounds.bottom + y1, spacingPx)
        val above = anchorBounds.top - y1 - popupHeight
        val centered = anchorBounds.top - popupHeight / 2
        val maxTop = windowHeight - popupHeight - spacingPx
        val yCandidates = listOf(below, above, centered, maxTop)
        val y = yCandidates.firstOrNull {
            it >= spacingPx && it + popupHeight <= windowHeight - spacingPx
        } ?: above

        onPositionCalculated.invoke(anchorBounds, IntRect(x, y, x + popupWidth, y + popupHeight))
        return IntOffset(x, y)
    }
}
