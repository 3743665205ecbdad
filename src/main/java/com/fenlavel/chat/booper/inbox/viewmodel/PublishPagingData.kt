/*
 * Replaces the primary paging flow's current value so that collectors receive the new PagingData.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.paging.PagingData
import app.inbox.InboxPreview

internal fun InboxViewModel.publishPagingData(pagingData: PagingData<InboxPreview>) {
    _primaryPagingFlow.value = pagingData
}
