/*
 * Overwrites the paging data state with the given paging data, replacing the previous value.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import V4.InboxChat
import androidx.paging.PagingData

private fun HubViewModel.setPagingData(data: PagingData<InboxChat>) {
    pagingDataState.value = data
}
