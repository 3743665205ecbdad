/*
 * Looks up which networks a contact's identifiers reach and records the outcome for that contact.
 * While lookupNetworks runs, partial matches go through onFoundIdentifiers as loading results.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import com.fenlavel.chat.booper.snc.model.Contact
import kotlinx.collections.immutable.toImmutableList

internal suspend fun StartNewChatViewModel.requestNetworksForContactCoroutine(contact: Contact) {
    val networks =
        bridgeApiManager.lookupNetworks(
            request = contact.identifiers,
            userId = contact.userId,
            onProgress = { networkInfos -> onFoundIdentifiers(contact, networkInfos) },
        )
    // The final list is stored with isLoading false to mark the lookup finished. An empty result
    // is stored as None rather than an empty Available.
    if (networks.isEmpty()) {
        putNetworkResult(contact = contact, result = NetworkAvailability.None)
    } else {
        putNetworkResult(
            contact = contact,
            result =
                NetworkAvailability.Available(
                    availableNetworks = networks.toImmutableList(),
                    isLoading = false,
                ),
        )
    }
}
