package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import com.fenlavel.compose.listitems.InboxItem

/**
 * The classic inbox screen as its lowered callers call it (the composer and changed flags passed
 * by hand): the view model's chat list, opened at [listPosition]; a tapped chat opens through
 * [onNavigate] with the list's position at the tap.
 */
fun Inbox(
    modifier: Modifier,
    sharedViewModel: SharedViewModel,
    inboxViewModel: InboxViewModel,
    verifyViewModel: VerifyAnotherDeviceViewModel,
    onNavigate: (NavigationRoute, ListPosition) -> Unit,
    onOpenDrawer: () -> Unit,
    onToggleDrawer: () -> Unit,
    isTablet: Boolean,
    listPosition: ListPosition,
    chatItems: LazyPagingItems<InboxPreview>,
    secondaryItems: LazyPagingItems<InboxPreview>,
    navigateBackOnDismiss: Boolean,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = { InboxChatList(modifier, onNavigate, listPosition, chatItems) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed and 1)
}

@Composable
private fun InboxChatList(
    modifier: Modifier,
    onNavigate: (NavigationRoute, ListPosition) -> Unit,
    listPosition: ListPosition,
    chatItems: LazyPagingItems<InboxPreview>,
) {
    val listState = rememberLazyListState(listPosition.index, listPosition.offset)
    LazyColumn(modifier, listState) {
        items(chatItems.itemCount) { index ->
            val preview = chatItems[index] ?: return@items
            InboxItem(
                background = null,
                leadingSlot = {},
                titleSlot = { Text(preview.title, maxLines = 1) },
                trailingSlot = {},
                contentSlot = { preview.previewText?.let { Text(it, maxLines = 2) } },
                onClick = {
                    // As the row's click in InboxActionLambda2: the chat by its id, with the
                    // position the list had at the tap.
                    val position = ListPosition(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
                    onNavigate(ConversationDestination(preview.id.toString()), position)
                },
                onLongClick = null,
            )
        }
    }
}
