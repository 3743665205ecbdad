/*
 * Pairs an optional looked-up contact with its search query, UI key and querying flag.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import contactlookup.ContactWithLookups

data class AddressBookContactWithLookupsLocalEcho(
    val activeSearchQuery: String?,
    val uiKey: String,
    val contact: ContactWithLookups?,
    val currentlyQuerying: Boolean
)
