/*
 * Fills an inbox dropdown menu for one conversation option. Five bulk actions (mark unread, mark
 * read, mute, unmute, archive) appear only where the capabilities allow. A divider follows if any
 * of them appears, and then come the show/hide, edit-label and delete-label entries. Most entries
 * call the caller's callback and then set both confirmState and dismissState to false, but the
 * visibility toggle leaves those states alone.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.android.R

@Composable
internal fun ColumnScope.InboxDropdownMenuContent(
    menuStateProvider: @Composable () -> BulkActionCapabilities,
    onMarkUnreadClicked: () -> Unit,
    onMarkReadClicked: () -> Unit,
    onMuteClicked: () -> Unit,
    onUnmuteClicked: () -> Unit,
    onArchiveClicked: () -> Unit,
    conversation: InboxMode.InboxModeOption,
    onToggleInboxVisibility: (InboxMode.InboxModeOption, Boolean) -> Unit,
    onEditLabel: (InboxMode.InboxModeOption) -> Unit,
    confirmState: MutableState<Boolean>,
    dismissState: MutableState<Boolean>,
    deleteRequested: MutableState<InboxMode.InboxModeOption?>,
) {
    // The provider is composable and is called during composition, so the capabilities are read
    // again on every recomposition rather than captured once.
    val menuState = menuStateProvider()
    val muted = menuState.mute
    val unmuted = menuState.unmute
    val markRead = menuState.markAsRead
    val markUnread = menuState.markAsUnread
    val canArchive = menuState.archive

    // Each bulk entry runs its callback first and only then clears both states, so the callback
    // still sees them as they were when the entry was clicked.
    if (markUnread) {
        InboxMenuItem(
            text = stringResource(R.string.action_bulk_mark_as_unread),
            onClick = {
                onMarkUnreadClicked()
                confirmState.value = false
                dismissState.value = false
            },
            leadingIcon = InboxMenuIcons.markUnread,
        )
    }

    if (markRead) {
        InboxMenuItem(
            text = stringResource(R.string.action_bulk_mark_as_read),
            onClick = {
                onMarkReadClicked()
                confirmState.value = false
                dismissState.value = false
            },
            leadingIcon = InboxMenuIcons.markRead,
        )
    }

    if (muted) {
        InboxMenuItem(
            text = stringResource(R.string.action_bulk_mute),
            onClick = {
                onMuteClicked()
                confirmState.value = false
                dismissState.value = false
            },
            leadingIcon = InboxMenuIcons.mute,
        )
    }

    if (unmuted) {
        InboxMenuItem(
            text = stringResource(R.string.action_bulk_unmute),
            onClick = {
                onUnmuteClicked()
                confirmState.value = false
                dismissState.value = false
            },
            leadingIcon = InboxMenuIcons.unmute,
        )
    }

    if (canArchive) {
        InboxMenuItem(
            text = stringResource(R.string.action_bulk_archive),
            onClick = {
                onArchiveClicked()
                confirmState.value = false
                dismissState.value = false
            },
            leadingIcon = InboxMenuIcons.archive,
        )
    }

    // The divider only separates the bulk group from the label entries below it. When all five
    // flags are false, nothing is drawn above it, so it is skipped.
    if (muted || unmuted || markRead || markUnread || canArchive) {
        InboxMenuDivider()
    }

    // showInInbox being true means the option is currently shown, so the entry offers to hide it
    // and passes show as false. For example, showInInbox false gives the "show in inbox" text and
    // a callback of (conversation, true).
    val isHiding = conversation.showInInbox
    val show = !isHiding
    val toggleText = if (isHiding) {
        stringResource(R.string.action_hide_from_inbox)
    } else {
        stringResource(R.string.action_show_in_inbox)
    }

    // Unlike the other entries, this click does not reset confirmState or dismissState. The icon
    // gets the same show value as the callback.
    InboxMenuItem(
        text = toggleText,
        onClick = { onToggleInboxVisibility(conversation, show) },
        leadingIcon = { InboxVisibilityIcon(show) },
    )

    InboxMenuItem(
        text = stringResource(R.string.action_edit_label),
        onClick = {
            onEditLabel(conversation)
            confirmState.value = false
            dismissState.value = false
        },
        leadingIcon = InboxMenuIcons.editLabel,
    )

    // Delete does not remove anything here. It stores the option in deleteRequested, and whatever
    // observes that state decides what happens next.
    InboxMenuItem(
        text = stringResource(R.string.action_delete_label),
        onClick = {
            deleteRequested.value = conversation
            confirmState.value = false
            dismissState.value = false
        },
        leadingIcon = InboxMenuIcons.deleteLabel,
        trailingTextColor = MaterialTheme.colorScheme.error,
    )
}
