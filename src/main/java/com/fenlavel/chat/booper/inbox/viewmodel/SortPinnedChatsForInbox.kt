/*
 * Sorts previews by pinnedChatsOrder via sortPinnedChats and returns the ImmutableList that
 * kp.a_2.i gives.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.inbox.InboxPreview

internal suspend fun InboxViewModel.sortPinnedChatsForInbox(
    previews: List<InboxPreview>,
    pinnedChatsOrder: List<Int>,
): kotlinx.collections.immutable.ImmutableList<InboxPreview> =
    kp.a_2.i(sortPinnedChats(previews, pinnedChatsOrder))
