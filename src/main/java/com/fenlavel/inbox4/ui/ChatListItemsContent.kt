/*
 * Builds two lambdas that callers pass to lazy-list and animated-content builders. The first draws
 * the chat at each index as selected, and a click sends a ToggleRoom intent for that chat to the
 * view model. The index must lie within the bounds of chats. The second chooses one of two header
 * forms from a Boolean target state, and both forms show tabLabel and call onHeaderClick.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.ui.components.CaptionText
import com.fenlavel.inbox4.ui.components.ConversationItem
import com.fenlavel.inbox4.viewmodel.SearchEvent
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import com.fenlavel.theme.Spacing
import kotlinx.collections.immutable.ImmutableList
import app.inbox.InboxPreview
import androidx.compose.foundation.clickable

/**
 * Item content for a list of chats that are all shown as selected.
 */
internal fun ChatListItemsContent(
    chats: ImmutableList<InboxPreview>,
    viewModel: SuggestionPickerViewModel,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val chat = chats[index]
    ConversationItem(
        chat = chat,
        isSelected = true,
        onItemClick = { viewModel.onIntent(SearchEvent.ToggleRoom(chat)) },
    )
}

/**
 * Animated content that shows either a button or a clickable caption carrying [tabLabel].
 */
internal fun SelectionContentLambda(
    onHeaderClick: () -> Unit,
    tabLabel: String,
): @Composable AnimatedContentScope.(isZeroStep: Boolean) -> Unit = { isZeroStep ->
    if (isZeroStep) {
        // When isZeroStep is true the header is a Material Button labelled with tabLabel. The bare
        // Modifier adds no size or padding of its own.
        Button(
            onClick = onHeaderClick,
            modifier = Modifier,
        ) {
            Text(text = tabLabel)
        }
    } else {
        // The clip comes before clickable so the ripple stays inside the 8 dp corners. Padding and
        // heightIn sit inside the clickable, so the whole padded area of at least 48 dp responds
        // to taps.
        CaptionText(
            text = tabLabel,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    onClick = onHeaderClick,
                )
                .padding(horizontal = Spacing.paddingSmall + Spacing.paddingTiny)
                .heightIn(min = 48.dp),
        )
    }
}
