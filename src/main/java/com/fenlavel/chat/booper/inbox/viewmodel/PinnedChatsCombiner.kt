/*
 * Sorts the pinned chats using the user IDs, then converts the sorted result with f.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import V4.InboxChat
import Za.e_2
import Za.f

private suspend fun HubViewModel.combinePinnedChats(
    pinned: List<InboxChat>,
    userIds: List<Int>,
): e_2<InboxChat> =
    sortPinnedChats(pinned, userIds)
        .f()
