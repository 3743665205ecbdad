/*
 * Fetches one connected account's contact list from the SDK on the IO dispatcher and turns each
 * contact identifier into a lookup row carrying the given timestamp. It stores those rows, then
 * writes one success status row for the bridge. A null list or null contacts ends the call without
 * writing anything. Any throwable, including a failed SDK result, is caught and stored as a
 * failure status row instead.
 */
package com.fenlavel.chat.booper.bridges.api

import com.fenlavel.chat.booper.util.inventNewLookups
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.readPref
import contactlookup.ContactBridgeLookupEntity
import contactlookup.ContactListBridgeLookupEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qs.a_2

/**
 * The same timestamp is written to every lookup row and to the status row of this call.
 */
private suspend fun StartNewChatManager.retrieveContactListsFor(
    logTag: String,
    connectedAccount: BridgeAccountState,
    timestamp: Long,
) = withContext(Dispatchers.IO) {
    a_2.a.m(logTag)
    a_2.a.j("Querying $connectedAccount for contacts...")
    try {
        // A failed result throws here, so the catch below records it.
        val contactList = beeperSdk.value.getContactList(connectedAccount.bridgeID, connectedAccount.accountID).getOrThrow() ?: return@withContext
        // Each contact expands to one entity per identifier, so a contact with three identifiers
        // gives three rows.
        val mapped = contactList.contacts?.flatMap { contact ->
            if (contact.identifiers.isEmpty()) {
                a_2.a.m(logTag)
                a_2.a.f("Ignore bridge contact on $connectedAccount, has no identifiers attached")
                return@flatMap emptyList()
            }

            // Every row gets source CONTACT_LIST, contactOnNetwork true, and null
            // resolvedIdentifier, roomId and error.
            val lookups = contact.identifiers.map { identifier ->
                ContactBridgeLookupEntity(
                    bridge = connectedAccount.bridgeID,
                    accountId = connectedAccount.accountID,
                    resolvedIdentifier = null,
                    lookupSource = ContactBridgeLookupSource.CONTACT_LIST,
                    lookupTimestamp = timestamp,
                    avatarUrl = contact.avatarUrl,
                    displayName = contact.name,
                    roomId = null,
                    matchedIdentifier = identifier,
                    error = null,
                    contactOnNetwork = true,
                    mxId = contact.mxid,
                )
            }
            // A debug preference can route the results through the invented-lookups helper
            if (readPref(DebugPrefs.inventLookups, booperDataStore.value, PreferenceScope.Default)) {
                inventNewLookups(lookups)
            } else {
                lookups
            }
        } ?: return@withContext

        a_2.a.m(logTag)
        // The two counts differ when contacts have several identifiers or are skipped for having
        // none.
        a_2.a.j("Mapped ${contactList.contacts?.size} contacts to ${mapped.size} lookup results")
        // Lookup rows are inserted before the success status, so a throw while inserting records a
        // failure row instead.
        contactListRepository.insertLookupResults(mapped)
        contactListRepository.upsertContactListLookup(
            ContactListBridgeLookupEntity(
                bridge = connectedAccount.bridgeID,
                success = true,
                error = null,
                timestamp = timestamp,
            )
        )
    } catch (e: Throwable) {
        a_2.a.m(logTag)
        a_2.a.e(e, "Failed to retrieve contact list for $connectedAccount")
        // The error text falls back to toString when the message is null, so a failure row always
        // has a non-null error.
        contactListRepository.upsertContactListLookup(
            ContactListBridgeLookupEntity(
                bridge = connectedAccount.bridgeID,
                success = false,
                error = e.message ?: e.toString(),
                timestamp = timestamp,
            )
        )
    }
}
