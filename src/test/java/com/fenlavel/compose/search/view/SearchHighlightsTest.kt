package com.fenlavel.compose.search.view

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHighlightsTest {
    @Test
    fun everyMatchOfTheQueryIsColouredWhateverItsCase() {
        val text = highlightSearchText(Color.Red, "hello", "Hello and hello (h.llo)")
        assertEquals("Hello and hello (h.llo)", text.text)
        assertEquals(listOf(0 until 5, 10 until 15), text.spanStyles.map { it.start until it.end })
        assertEquals(Color.Red, text.spanStyles.first().item.color)
    }
}
