package com.fenlavel.chat.booper.bridges.api

import com.fenlavel.chat.booper.util.inventNewLookups
import com.fenlavel.chat.booper.whoami.BridgeApiAccess
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.contacts.ContactBridgeLookupSource
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.byDefault
import com.fenlavel.datastore.prefs.DebugPrefs
import contactlookup.ContactBridgeLookupEntity
import contactlookup.ContactListBridgeLookupEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger2

class StartNewChatManager {

    /**
     * This runs on Dispatchers.IO because the work is network and database calls.
     */
    private suspend fun retrieveContactListBlock(
        tag: String,
        connectedAccount: BridgeAccountState,
        bridgeApiAccess: BridgeApiAccess,
        api: BridgeApi,
        updateTimestamp: Long,
    ) = withContext(Dispatchers.IO) {
        retrieveContactListForAccount(tag, connectedAccount, bridgeApiAccess, api, updateTimestamp)
    }

    private fun CoroutineScope.runBlock(block: suspend () -> Unit) {
        runBlocking(Dispatchers.IO) { block() }
    }

    private suspend fun retrieveContactListForAccount(
        tag: String,
        connectedAccount: BridgeAccountState,
        bridgeApiAccess: BridgeApiAccess,
        api: BridgeApi,
        updateTimestamp: Long,
    ) {
        Logger2.tag(tag).i("Querying $connectedAccount for contacts...")
        try {
            // A null result returns without writing any refresh record for the bridge. A thrown
            // exception, by contrast, is recorded by the catch block below.
            val contactList = api.retrieveContactListAsync(
                httpClient,
                bridgeApiAccess.bridgeApiUrl,
                bridgeApiAccess.accessToken,
                userManager.getUserId(),
                telephonyManager.value,
            ).getOrNull() ?: return

            val lookupResults = ArrayList<ContactBridgeLookupEntity>()
            for (remoteResult in contactList) {
                if (remoteResult.identifiers.isEmpty()) {
                    Logger2.tag(tag).w("Ignore bridge contact on ${remoteResult.bridge}, has no identifiers attached")
                    continue
                }
                // Each contact produces one entity per identifier. For example, 2 contacts with 3
                // and 1 identifiers give 4 lookups, so the logged counts can differ.
                val contactLookups = remoteResult.identifiers.map {
                    // The display name falls back from full name to first name to username. Every
                    // entity carries the same updateTimestamp as the batch.
                    ContactBridgeLookupEntity(
                        lookupID = it,
                        bridgeID = remoteResult.bridge,
                        accountID = connectedAccount.accountID,
                        remoteID = null,
                        displayName = remoteResult.fullName ?: remoteResult.firstName ?: remoteResult.username,
                        ghostID = null,
                        ghostOnNetwork = remoteResult.foundOnNetwork,
                        lastLookup = null,
                        lastContactListRefresh = updateTimestamp,
                        source = ContactBridgeLookupSource.CONTACT_LIST,
                        startDMError = null,
                        ghostProfile = null,
                    )
                }
                // The debug preference routes each contact's lookups through inventNewLookups
                lookupResults += if (byDefault(DebugPrefs.perfTestInventLookups, dataStore.value, PreferenceScope.Global)) {
                    inventNewLookups(contactLookups)
                } else {
                    contactLookups
                }
            }

            Logger2.tag(tag).i("Mapped ${contactList.size} contacts to ${lookupResults.size} lookup results")
            // Lookups are stored before the bridge's refresh record. If storing them throws, the
            // catch writes an error record in its place.
            contactListRepository.insertContactBridgeLookups(lookupResults)
            contactListRepository.insertContactListBridgeLookup(
                ContactListBridgeLookupEntity(
                    lastContactListRefresh = updateTimestamp,
                    bridgeID = connectedAccount.bridgeID,
                    lastError = null,
                    contactListEmpty = true,
                ),
            )
        } catch (e: Throwable) {
            // This catches every Throwable, including cancellation, and records it as a failed
            // refresh.
            Logger2.tag(tag).e(e, "Failed to retrieve contact list for $connectedAccount")
            // The message is used when present; otherwise the exception's toString() is stored.
            contactListRepository.insertContactListBridgeLookup(
                ContactListBridgeLookupEntity(
                    lastContactListRefresh = updateTimestamp,
                    bridgeID = connectedAccount.bridgeID,
                    lastError = e.message ?: e.toString(),
                    contactListEmpty = false,
                ),
            )
        }
    }

}
