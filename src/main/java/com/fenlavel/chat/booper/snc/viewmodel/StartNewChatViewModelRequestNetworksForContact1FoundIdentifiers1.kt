/*
 * Handles lookup progress for requestNetworksForContactCoroutine by storing each batch of matched
 * networks for the contact as Available with isLoading true.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.NetworkInfo
import kotlinx.collections.immutable.toImmutableList

// Publishes partial results while the lookup is still running.
internal fun StartNewChatViewModel.onFoundIdentifiers(
    contact: Contact,
    networkInfos: List<NetworkInfo>,
) {
    // Empty batches are skipped, so no empty Available state is stored while loading.
    if (networkInfos.isNotEmpty()) {
        putNetworkResult(
            contact = contact,
            result =
                NetworkAvailability.Available(
                    availableNetworks = networkInfos.toImmutableList(),
                    isLoading = true,
                ),
        )
    }
}
