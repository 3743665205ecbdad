/*
 * Replaces the held paging data with each new value, so collectors of the state flow see only the
 * latest paging data.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.paging.PagingData
import app.inbox.InboxPreview
import kotlinx.coroutines.flow.MutableStateFlow

internal class SpecificPagingResultUpdater(private val resultFlow: MutableStateFlow<PagingData<InboxPreview>>) {
    suspend operator fun invoke(pagingData: PagingData<InboxPreview>) {
        resultFlow.value = pagingData
    }
}
