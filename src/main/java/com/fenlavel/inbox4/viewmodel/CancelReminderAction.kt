package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class CancelReminderAction(
    private val event: InboxAction,
    private val viewModel: ChatListViewModel,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        // Any event other than CancelReminder throws ClassCastException here.
        event as CancelReminder
        // Nothing past the cast is reachable; the call always fails.
        throw NullPointerException()
    }
}
