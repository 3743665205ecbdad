/*
 * Holds the immutable state of a contact search: a paged flow of inbox items, local contact
 * matches with and without invented contacts, and remote users from direct lookups, directory
 * search and contact-list search.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.paging.PagingData
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox.model.RemoteUser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow

/**
 * Each remote source has a started flag, in-flight and completed counts, and the query its results
 * belong to; the defaults mean nothing has run, with zero counts and null queries and flow.
 */
data class ContactSearchState(
    val indexedContactsFlow: Flow<PagingData<InboxItemBase>>? = null,
    val searchedContacts: ImmutableList<NewUiContact> = persistentListOf(),
    val searchedContactsWithoutInventedContacts: ImmutableList<NewUiContact> = persistentListOf(),
    val directSearchQueryContactLookups: ImmutableList<RemoteUser> = persistentListOf(),
    val searchedRemoteUsersDirectory: ImmutableList<RemoteUser> = persistentListOf(),
    val searchedRemoteUsersContactList: ImmutableList<RemoteUser> = persistentListOf(),
    val remoteDirectoryStarted: Boolean = false,
    val remoteDirectoryInFlight: Int = 0,
    val remoteDirectoryCompleted: Int = 0,
    val searchedRemoteDirectoryQuery: String? = null,
    val remoteContactListStarted: Boolean = false,
    val remoteContactListInFlight: Int = 0,
    val remoteContactListCompleted: Int = 0,
    val searchedRemoteContactListQuery: String? = null,
    val searchedContactQuery: String? = null,
    val lastAddressBookContactRefresh: Long = 0L
)
