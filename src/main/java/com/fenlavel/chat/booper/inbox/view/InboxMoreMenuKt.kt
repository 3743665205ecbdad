/*
 * Fills the four slots of TwoColumnContent in order: the count, the close action, archive, then
 * mark-unread.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable

/**
 * Shows [selectedCount] together with close, archive and mark-unread actions.
 */
@Composable
fun MoreMenu(
    isUnread: Boolean,
    onCloseClicked: () -> Unit,
    onMarkUnreadClicked: () -> Unit,
    onArchiveClicked: () -> Unit,
    selectedCount: Int,
) {
    TwoColumnContent(
        {
            BridgeInfo(selectedCount)
        },
        {
            InboxClickAction(onCloseClicked)
        },
        {
            ModeSelectAction(onArchiveClicked)
        },
        {
            // Only the mark-unread action receives isUnread. Archive is given its click handler
            // alone.
            ModeSelectAction(onMarkUnreadClicked, isUnread)
        },
    )
}
