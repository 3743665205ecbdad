package com.fenlavel.inbox4.viewmodel

import kotlinx.collections.immutable.persistentSetOf
import kp.ReadOnlySet

data class ChatSelectionState(
    val enabled: Boolean = false,
    val selectedChatIds: ReadOnlySet<Int> = persistentSetOf(),
    val markUnread: Boolean = false,
    val containsPinned: Boolean = false,
)
