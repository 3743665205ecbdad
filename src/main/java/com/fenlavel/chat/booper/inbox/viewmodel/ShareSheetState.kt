/*
 * UI state for the share sheet: the selected chats, progress flags, the last error message, and
 * the frequent, recent and searched contact lists. The defaults describe an empty, idle sheet.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.NewUiContact
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ShareSheetState(
    val selectedChats: ImmutableList<InboxEntry> = persistentListOf(),
    val sendInProgress: Boolean = false,
    val sncInProgress: Boolean = false,
    val lastError: String? = null,
    val frequentlyContacted: ImmutableList<InboxPreview> = persistentListOf(),
    val recentChats: ImmutableList<InboxPreview> = persistentListOf(),
    val searchedContacts: ImmutableList<NewUiContact> = persistentListOf(),
)
