package com.fenlavel.chat.booper.inbox.viewmodel

import app.inbox.InboxPreview

internal suspend fun saveDragOrder(viewModel: InboxViewModel, currentItems: List<InboxPreview>) {
    // An empty list saves null; otherwise ids are comma-joined, e.g. "a,b".
    val priority = currentItems.takeIf { it.any() }?.map { it.id }?.joinToString(separator = ",")
    viewModel.dataStore.saveDrawerOrder(priority)
}
