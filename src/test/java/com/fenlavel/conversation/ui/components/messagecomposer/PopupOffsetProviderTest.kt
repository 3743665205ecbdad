package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test

/** The popup sits centred over its anchor, kept inside the window. */
class PopupOffsetProviderTest {
    @Test
    fun aPopupNearTheRightEdgeEndsAtTheWindowEdge() {
        // Centred over the anchor it would start at 850 and overhang; it ends at the window's edge instead.
        val offset = PopupOffsetProvider(minX = 0, gap = 10).calculatePosition(
            IntRect(900, 500, 1000, 540), IntSize(1000, 2000), LayoutDirection.Ltr, IntSize(200, 50),
        )
        assertEquals(IntOffset(800, 440), offset)
    }
}
