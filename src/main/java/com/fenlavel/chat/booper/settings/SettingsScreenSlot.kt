/*
 * Turns a settings page body into a lambda that takes PaddingValues. The returned lambda places
 * the caller's content in one full-width scrolling column, and the scroll position lives in the
 * caller-owned ScrollState, which survives while that state is kept.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Settings screen body: a full-width scrolling column padded by the screen's insets.
internal fun SettingsScreenSlot(
    scrollState: ScrollState,
    content: @Composable ColumnScope.() -> Unit,
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(padding),
    ) {
        // Padding is applied after verticalScroll, so the insets sit inside the scrolling content
        // and move with it. For example, with 48dp of bottom padding, the last child can scroll up
        // to rest 48dp above the column's bottom edge.
        content()
    }
}
