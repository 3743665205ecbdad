package com.fenlavel.chat.booper.contacts

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import contacts.ContactDetail

// A data class to hold the processed contact information.
data class ProcessedAddressBookContact(
    val contactId: Long,
    val lookupKey: String,
    val displayName: String,
    val avatarUri: String?,
    val phones: ImmutableList<ContactDetail>,
    val emails: ImmutableList<String> = persistentListOf(),
    val matrixId: String? = null,
    val contactLastUpdatedTimestamp: Long?
)
