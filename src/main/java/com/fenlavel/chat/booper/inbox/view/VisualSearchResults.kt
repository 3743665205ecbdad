/*
 * Places the inbox attachment grid inside a Box that carries the caller's modifier, and passes
 * through the scroll position, padding, header and results. Clicks go to openChatAtMessage. The
 * heading is used only by the default header, which is a title; a custom header ignores it.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import app.search.attachments.AttachmentSearchResult

@Composable
fun VisualSearchResults(
    modifier: Modifier,
    attachments: ImmutableList<AttachmentSearchResult>,
    contentPadding: PaddingValues,
    heading: String,
    openChatAtMessage: (String, String, ListPosition) -> Unit,
    scrollPosition: ListPosition,
    header: @Composable () -> Unit = { TitleHeader(heading) },
    placeholder: @Composable (() -> Unit)? = null,
) {
    Box(modifier = modifier) {
        InboxGridContent(
            scrollPosition = scrollPosition,
            contentPadding = contentPadding,
            header = header,
            attachments = attachments,
            onItemClick = openChatAtMessage,
            onItemLongClick = placeholder,
        )
    }
}
