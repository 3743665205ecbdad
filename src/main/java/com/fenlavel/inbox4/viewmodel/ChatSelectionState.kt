/*
 * Immutable snapshot of chat multi-selection: whether selection is on, which chat ids are
 * selected, and two boolean flags.
 */
package com.fenlavel.inbox4.viewmodel

import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.ImmutableSet

data class ChatSelectionState(
    val enabled: Boolean = false,
    val selectedChatIds: ImmutableSet<Int> = persistentSetOf(),
    val markUnread: Boolean = false,
    val containsPinned: Boolean = false,
)
