package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.material3.adaptive.HingeInfo
import androidx.compose.material3.adaptive.Posture
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.ui.geometry.Rect
import androidx.window.core.layout.WindowSizeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inbox and conversation share the window in two panes only on a wide window, outside a bubble, with folders shown. */
@RunWith(RobolectricTestRunner::class)
class AdaptiveLayoutTest {
    private val hinge = Rect(590f, 0f, 610f, 900f)

    private fun info(widthDp: Int, separating: Boolean = true) =
        WindowAdaptiveInfo(WindowSizeClass(widthDp, 900), Posture(false, listOf(HingeInfo(hinge, false, true, separating, false))))

    @Test
    fun twoPanesOnlyOnAWideWindowOutsideABubbleWithFolders() {
        assertEquals(2, calculateAdaptiveLayout(false, info(700), true).maxHorizontalPartitions)
        assertEquals(1, calculateAdaptiveLayout(false, info(400), true).maxHorizontalPartitions)
        assertEquals(1, calculateAdaptiveLayout(true, info(700), true).maxHorizontalPartitions)
        assertEquals(1, calculateAdaptiveLayout(false, info(700), false).maxHorizontalPartitions)
    }

    @Test
    fun onlySeparatingHingesAreKeptClearOfPanes() {
        assertEquals(listOf(hinge), calculateAdaptiveLayout(false, info(700), true).excludedBounds)
        assertEquals(emptyList<Rect>(), calculateAdaptiveLayout(false, info(700, separating = false), true).excludedBounds)
    }
}
