/*
 * Updates the search view model's contact selection when a contact is checked or unchecked. The
 * selected list is rebuilt in one state update. The network, the account filter and whether group
 * creation can finish are then derived from that new list. The contact's key is removed from the
 * expanded set in every case.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.inbox.model.NewUiContact
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class SetContactSelectedReference(
    private val receiver: InboxAuxiliarySearchViewModel,
) :
    (NewUiContact, NewUiContact.ContactNetwork?, Boolean) -> Unit {
    override operator fun invoke(
        contact: NewUiContact,
        network: NewUiContact.ContactNetwork?,
        value: Boolean,
    ) {
        with(receiver) {
            val key = contact.compositeKey
            // update can run this lambda more than once if the state changes between reading it
            // and writing it back, so the error log may repeat.
            mutableState.update { state ->
                val newContacts =
                    if (value) {
                        if (network != null) {
                            // Any entry with the same composite key is dropped first, so selecting
                            // a contact again with another network replaces the old entry instead
                            // of duplicating it. The new entry goes at the end.
                            state.selectedContacts.filter { it.contact.compositeKey != key } +
                                ContactSelection(
                                    contact = contact,
                                    network = network,
                                )
                        } else {
                            // Selecting without a network leaves the list as it is and only logs
                            // an error.
                            Timber.tag("SearchViewModel")
                                .e("Tried to select contact $key without passing a network")
                            state.selectedContacts
                        }
                    } else {
                        // Deselecting removes every entry with this key. If there is none, the
                        // list stays unchanged.
                        state.selectedContacts.filter { it.contact.compositeKey != key }
                    }
                // A network or account is implied only when every selected contact shares it.
                val bridge = newContacts.map { BridgeType.fromProtocolId(it.network.protocol) }.distinct().singleOrNull()
                // Two contacts on the same bridge, account and protocol give equal AccountFilter
                // values, so distinct leaves one and that one is used. Different accounts leave
                // two, and singleOrNull gives null. An empty list also gives null.
                val accountFilter =
                    newContacts
                        .map {
                            AccountFilter(
                                bridgeId = it.network.bridge,
                                accountId =
                                    cb_2.o(it.network.bridge, it.network.accountId.orEmpty()),
                                protocolType = BridgeType.fromProtocolId(it.network.protocol),
                            )
                        }.distinct().singleOrNull()
                // canFinishCreateGroup is true only when at least one contact is selected and
                // every selected contact maps to the same account filter.
                state.copy(
                    selectedContacts = newContacts.toImmutableList(),
                    expandedContactIds = state.expandedContactIds.minusElement(key).toImmutableSet(),
                    canFinishCreateGroup = newContacts.size >= 1 && accountFilter != null,
                    implicitlySelectedNetwork = bridge,
                    selectedAccountFilter = accountFilter,
                )
            }
        }
    }
}
