/*
 * Adds the search screen's result sections to a lazy list: a media section with a header and a
 * grid of attachment cards, and a message section with a header, highlighted message rows and
 * loading placeholders. The caller passes each section its results, a loading flag, a placeholder
 * count, the query and a shared placeholder MutableState. Taps return through onResultClick with
 * the room id and message id. Item keys are fixed strings or built from room and message ids,
 * which lets the lazy list keep item identity across recompositions.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import collections.ImmutableList2
import com.fenlavel.chat.booper.search.viewmodel.TextMessageLikeSearchQuery
import com.fenlavel.compose.listitems.ListItemComposables
import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.compose.search.view.rememberHighlightedText
import com.fenlavel.compose.search.view.RenderSearchResult
import app.chat.search.SearchPlaceholderState
import app.search.attachments.Attachment
import app.search.attachments.AttachmentSearchResult
import app.search.attachments.TextMessageLikeSearchResult

/** Adds attachment search results to the lazy list: a header, then a media grid if there is anything to show. */
internal fun LazyListScope.mediaSearchResults(
    attachmentSearch: ImmutableList2<AttachmentSearchResult>,
    isLoading: Boolean,
    placeholderCount: Int,
    searchQuery: String,
    placeholderState: MutableState<SearchPlaceholderState>?,
    onResultClick: (roomId: String, messageId: String) -> Unit,
    onHeaderClick: () -> Unit,
) {
    // The header is added before the early return below, so it appears even when there is no grid;
    // while loading, isLoading is passed as hideActions.
    item(key = "mediaheader") {
        MediaHeaderContent(
            items = attachmentSearch,
            hiddenCount = placeholderCount,
            onSeeMore = onHeaderClick,
            hideActions = isLoading,
            visibleState = placeholderState,
            label = searchQuery,
        )(this, currentComposer, 0)
    }

    // No grid when there are neither results nor placeholders
    if (attachmentSearch.isEmpty() && placeholderCount <= 0) {
        // For example, an empty result list with placeholderCount 0 (or a negative count) stops
        // here, so only the header item exists.
        return
    }

    // The whole grid is one lazy item, so all of its cards are composed together rather than one
    // list item per card.
    item(key = "mediagrid") {
        MediaSearchGrid(
            attachmentSearch = attachmentSearch,
            placeholderCount = placeholderCount,
            onResultClick = onResultClick,
        )
    }
}

/** Adds message (text) search results to the lazy list. */
internal fun LazyListScope.addMessageSearchResults(
    messageSearch: ImmutableList2<TextMessageLikeSearchResult>,
    messageSearchMode: TextMessageLikeSearchQuery.Mode,
    isLoading: Boolean,
    placeholderCount: Int,
    searchQuery: String,
    placeholderState: MutableState<SearchPlaceholderState>?,
    hasUserRequestedPartialResults: Boolean,
    onRequestPartialResults: () -> Unit,
    onResultClick: (roomId: String, messageId: String) -> Unit,
) {
    // Show header if we have results, or otherwise (outside audio mode) unless partial results were requested and no placeholders are pending
    val shouldShowHeader = messageSearch.isNotEmpty() ||
        (!hasUserRequestedPartialResults || placeholderCount > 0) &&
        messageSearchMode != TextMessageLikeSearchQuery.Mode.AUDIO

    // Because && binds tighter than ||, any result shows the header. With no results and a
    // non-AUDIO mode, the header shows unless partial results were requested with 0 placeholders.
    // In AUDIO mode with no results it never shows.
    if (shouldShowHeader) {
        // The header is collapsed while isLoading is true and shares placeholderState with the
        // media header's visibleState.
        item(key = "messageheader") {
            SearchResultsSection(
                mode = messageSearchMode,
                partialMatchesShown = hasUserRequestedPartialResults,
                onTogglePartialMatches = onRequestPartialResults,
                collapsed = isLoading,
                expandedState = placeholderState,
                query = searchQuery,
                results = messageSearch,
            )(this, currentComposer, 0)
        }
    }

    // Add actual message results
    if (messageSearch.isNotEmpty()) {
        // Each (roomId, originalId) pair must be unique within messageSearch, because Compose lazy
        // lists reject duplicate keys.
        items(
            items = messageSearch,
            key = { message -> "messageitem-${message.roomId}-${message.originalId}" },
            contentType = { "message_search" },
        ) { message ->
            val senderNameStyled = rememberHighlightedText(
                themeOnSurface,
                message.searchQuery,
                message.senderName,
            )

            // Build message text with highlighting, unless an (audio) attachment is present
            val messageText = when (message.attachment) {
                // A message without an attachment gets query highlighting on its body; a null body
                // becomes an empty string.
                null -> {
                    // Outgoing messages use the onPrimary colour and all others use onSurface; the
                    // audio title lambda below repeats this rule.
                    val messageColor = if (message.outgoing) themeOnPrimary else themeOnSurface
                    rememberHighlightedText(
                        messageColor,
                        message.searchQuery,
                        message.message.orEmpty(),
                    )
                }
                is Attachment.Audio -> AnnotatedString(message.message.orEmpty())
            }
            // The lambda receives a title from RenderSearchResult and highlights the query in it
            // with the same outgoing-based colour; the last lambda forwards the tap with this
            // message's ids.
            RenderSearchResult(
                senderNameStyled,
                message.roomName,
                message.outgoing,
                messageText,
                message.time.orEmpty(),
                message.senderId,
                message.roomId,
                message.originalId,
                message.attachment,
                { title: String ->
                    val audioColor = if (message.outgoing) themeOnPrimary else themeOnSurface
                    rememberHighlightedText(
                        audioColor,
                        message.searchQuery,
                        title,
                    )
                },
                { onResultClick(message.roomId, message.originalId) },
            )
        }
    }

    // Placeholder rows are only added while loading and come after any real results; their keys
    // depend only on the index, so "messageplaceholder-0" is reused from load to load.
    if (isLoading) {
        items(
            count = placeholderCount,
            key = { index -> "messageplaceholder-$index" },
            itemContent = ListItemComposables.placeholderItem as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}

private val themeOnSurface: Color
    @Composable
    get() = MaterialTheme.colorScheme.onSurface

private val themeOnPrimary: Color
    @Composable
    get() = MaterialTheme.colorScheme.onPrimary

/**
 * The media results as rows of up to three cards: the last six results, then the placeholders
 * (as the lowered row MediaSearchResultsRow draws them). A result with a preview shows it, one
 * without shows its title (or sender) on a coloured card; a tap opens the message.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MediaSearchGrid(
    attachmentSearch: ImmutableList2<AttachmentSearchResult>,
    placeholderCount: Int,
    onResultClick: (roomId: String, messageId: String) -> Unit,
) {
    // Every child has weight 1f, so the cards in a row share its width. Seven items lay out as
    // rows of 3, 3 and 1, and the single last card fills its whole row.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        maxItemsInEachRow = 3,
    ) {
        // Only the final six results are shown; with fewer than six, all of them are.
        for (result in attachmentSearch.takeLast(6)) {
            // With a preview the card shows it and marks videos; without one it shows a coloured
            // card with the title, or the sender name when the title is null.
            val preview = result.previewUri
            val state =
                if (preview != null) MediaState.Visual(preview, result.type == AttachmentType.Video, false)
                else MediaState.Colored(result.title ?: result.senderName)
            // aspectRatio(1f) makes each card as tall as its weighted width.
            MediaCard(
                modifier = Modifier.weight(1f).aspectRatio(1f),
                state = state,
                onClick = { onResultClick(result.roomId, result.originalId) },
            )
        }
        // Placeholders are not capped by the six-result limit; a zero or negative count adds none.
        repeat(placeholderCount) { Placeholder(Modifier.weight(1f).aspectRatio(1f)) }
    }
}
