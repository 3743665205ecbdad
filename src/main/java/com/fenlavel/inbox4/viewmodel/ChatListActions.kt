package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

// The chat list's actions that InboxAction.kt does not declare, as ChatListViewModel.onAction handles them.

/** Moves the chat to the other inbox. */
data class MoveToOther(val preview: InboxPreview) : InboxAction

/** Pins the chat. */
data class Pin(val preview: InboxPreview) : InboxAction

/** The list's pull to refresh started. */
data object RefreshStart : InboxAction

/** The list's pull to refresh ended: the stored pin order is applied again. */
data object RefreshEnd : InboxAction
