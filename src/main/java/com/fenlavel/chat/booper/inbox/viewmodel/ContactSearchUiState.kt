package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox.model.RemoteUser
import contactlookup.ContactWithLookups
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * What the contact search shows: the typed query, the address book's matches for it, the stored
 * contacts with their network lookups, the lookups still being refreshed (by contact key), the
 * remote directory's incremental result and the remote users matched by lookup. A new state holds
 * an empty query and no results.
 */
data class ContactSearchUiState(
    val query: String = "",
    val addressBookContacts: List<NewUiContact> = emptyList(),
    val searchResults: List<ContactWithLookups> = emptyList(),
    val pendingEchoes: PersistentMap<String, AddressBookContactWithLookupsLocalEcho> = persistentMapOf(),
    val remoteResults: ContactSearchStateHolder.RemoteContactQueryIncrementalResult? = null,
    val remoteUsers: List<RemoteUser> = emptyList(),
)
