package com.fenlavel.android.messageformat

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.LinkAnnotation
import org.junit.Assert.assertEquals
import org.junit.Test

class ExpandToggleListenerTest {
    private fun owner(consumes: Boolean) = object : BridgeLookup {
        override fun consumeClick(itemState: MatrixBodyFormatter.FormatContext, itemIndex: Int?) = consumes
        override fun openUri(uri: String) = Unit
    }

    @Test
    fun clickingAnExpandableItemOpensAndClosesItUnlessTheOwnerTakesTheClick() {
        val state = MatrixFormatInteractionState(expandableItems = setOf(2, 5), expandedItems = mutableStateOf(setOf(5)))
        val body = MatrixBodyFormatter.FormatContext(MatrixBodyParseResult("> a long quote"), state, 0, 14)
        val click = LinkAnnotation.Clickable("expand", linkInteractionListener = null)

        ExpandToggleListener(owner(false), body, 2).onClick(click)
        assertEquals(setOf(5, 2), state.expandedItems.value)
        ExpandToggleListener(owner(false), body, 2).onClick(click)
        assertEquals(setOf(5), state.expandedItems.value)

        // An owner that consumes the click leaves the expansion as it is.
        ExpandToggleListener(owner(true), body, 5).onClick(click)
        assertEquals(setOf(5), state.expandedItems.value)
    }
}
