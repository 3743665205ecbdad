/*
 * Fetches read receipts for the selected ids from the repository held in roomsState and stores
 * them in hasExactAlarmPermission.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.messages.ReadReceiptsRepository
import kotlin.collections.emptyList
import kotlinx.coroutines.flow.update
import qs.a_2

public suspend fun ConversationViewModel.loadReadReceiptsOneshot() {
    val loaded = (roomsState.value as ReadReceiptsRepository).getReadReceipts(
        getSelectedIds(),
        emptyList(),
    )
    // An already non-null value is kept and this fetch is discarded, so the first stored result
    // wins.
    hasExactAlarmPermission.update inner@ {
        if (it != null) {
            a_2.a.m("CVVMDBG")
            a_2.a.k("Discard read receipts oneshot, already loaded")
            return@inner it
        }
        return@inner loaded
    }
}
