package com.fenlavel.chat.booper.contacts

import kotlinx.collections.immutable.ImmutableList
import phones.PhoneNumber

/**
 * An address book contact as the contact list and the address book sync use it: at least one
 * phone number or email, its display name (or its first handle) and its photo's URI.
 */
data class ContactModel(
    val contactId: Long,
    val lookupKey: String,
    val name: String,
    val avatarUri: String,
    val phones: ImmutableList<PhoneNumber>,
    val emails: ImmutableList<String>,
)
