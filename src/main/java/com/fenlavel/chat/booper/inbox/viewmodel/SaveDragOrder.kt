package com.fenlavel.chat.booper.inbox.viewmodel

import app.inbox.InboxPreview

internal suspend fun saveDragOrder(viewModel: InboxViewModel, currentItems: List<InboxPreview>) {
    // An empty list saves an empty order; otherwise chat ids are comma-joined, e.g. "12,7".
    val priority = currentItems.takeIf { it.any() }?.map { it.id }?.joinToString(separator = ",")
    viewModel.dataStore.setPinnedChatsOrder(priority.orEmpty())
}
