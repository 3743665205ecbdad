/*
 * Renders the conversation search button. openSearch is passed straight through as the click
 * handler, and the icon comes from SearchIcon.get().
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R
import icons.SearchIcon

class SearchItem(
    private val openSearch: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Top padding is 16dp, matching the bubble button rather than the 8dp toggles.
        bigButtonRes(
            icon = rememberVectorPainter(SearchIcon.get()),
            textId = R.string.search_conversation,
            onClick = openSearch,
            modifier = Modifier.padding(top = 16.dp),
        )
    }

}
