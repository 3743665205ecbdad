/*
 * Builds the inbox as a lazy vertical grid inside a BoxWithConstraints scope. It sizes the column
 * count from the available width and starts at a saved scroll position, and item creation is left
 * to the ComposableItemFactory.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import factory.ComposableItemFactory
import app.inbox.InboxPreview

internal fun InboxGridContent(
    scrollPosition: ListPosition,
    paddingValues: PaddingValues,
    onConversationClicked: (ConversationDestination, ListPosition) -> Unit,
    composableItemFactory: ComposableItemFactory,
    content: @Composable (InboxPreview) -> Unit,
    onInboxPreviewLongClicked: (InboxPreview, ListPosition) -> Unit
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val columns =
        (maxWidth / (CardWidth + 5.dp)).toInt()
            .coerceIn(2, 3)
    val lazyGridState = rememberLazyGridState(
        scrollPosition.index, scrollPosition.offset
    )

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.fillMaxSize(),
        state = lazyGridState,
        contentPadding = paddingValues,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The grid state is passed along so clicks can report the current scroll position.
        composableItemFactory.items(this, lazyGridState, onConversationClicked, onInboxPreviewLongClicked, content)
    }
}
