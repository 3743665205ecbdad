/*
 * Renders a contact's networks inside an animated column. It shows one of three things: a row that
 * opens the conversation when no networks exist, a loading preview, or one row per suggested
 * network. A launched effect reloads contact networks when the contacts list changes, but only for
 * shown, managed conversations. Each branch that renders rows also writes isSearching: true while
 * a preview row is shown, false otherwise. Clicking a network row calls onEmpty when rows are
 * selectable and boop otherwise.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeContactState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.extensions.networkIcon
import com.fenlavel.inbox.model.NewUiContact
import networks.fallbackDisplayName

@Composable
fun ContactListContent(
    showContacts: Boolean,
    conversation: NewUiContact,
    contacts: java.util.ArrayList<Any>,
    suggestions: java.util.ArrayList<NewUiContact.ContactNetwork>,
    searchState: ConnectedBridgeContactState,
    onContactClick: (NewUiContact) -> Unit,
    hasQuery: Boolean,
    mode: InboxMode,
    selectable: Boolean,
    boop: (InboxMode, NewUiContact, NewUiContact.ContactNetwork) -> Unit,
    onEmpty: (NewUiContact, NewUiContact.ContactNetwork) -> Unit,
) {
    if (showContacts && !conversation.isUnmanaged) {
        // Keyed on contacts, so loading reruns only when the passed list differs by equality from
        // the previous one.
        LaunchedEffect(contacts) {
            loadContactNetworks(contacts, conversation)
        }
    }

    val isSearching = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .e(1.0f)
            .animateContentSize(),
    ) {
        // Returning here leaves the column empty, and the effect above was skipped too, since it
        // also requires showContacts.
        if (!showContacts) return

        val isUnmanaged = conversation.isUnmanaged
        // Managed conversation with no suggestions yet: an expanded search offers a row that opens
        // the conversation; otherwise networks are requested and a preview is shown while waiting.
        if (!isUnmanaged && suggestions.isEmpty()) {
            if (searchState.expanded) {
                ContactRowEmptyNetworks(
                    onClick = remember(conversation, searchState, onContactClick) {
                        { onContactClick(conversation) }
                    },
                )
                isSearching.value = false
            } else {
                // The Unit key runs the request once each time this branch enters composition, not
                // on every recomposition.
                LaunchedEffect(Unit) {
                    requestContactNetworks()
                }
                ContactRowPreview()
                isSearching.value = true
            }
        } else if (suggestions.isNotEmpty()) {
            suggestions.forEachIndexed { index, network ->
                // The account name is only shown when another account shares this network.
                val hasSameNetwork = suggestions.any {
                    // Two suggestions on the same network under accounts a and b both show their
                    // account name; a network listed once shows none.
                    it.networkName == network.networkName && it != network && it.accountName != network.accountName
                }
                val displayName = network.displayName ?: fallbackDisplayName(network.bridgeType)
                // The last-row flag is set only for managed conversations, because unmanaged ones
                // add a preview row after the list; the activity flag is dropped while a query is
                // active.
                ContactNetworkItem(
                    displayName,
                    if (hasSameNetwork) network.accountName else null,
                    network.networkName,
                    networkIcon(network.protocol),
                    network.isFavorite,
                    network.isOnline,
                    network.avatarUrl,
                    network.lastActivity != null && !hasQuery,
                    mode.isSelectionMode,
                    selectable,
                    index == suggestions.size - 1 && !isUnmanaged,
                    { if (selectable) onEmpty(conversation, network) else boop(mode, conversation, network) },
                )
            }
            // Unmanaged conversations keep a trailing preview row below the suggestions.
            if (isUnmanaged) {
                ContactRowPreview()
                isSearching.value = true
            } else {
                isSearching.value = false
            }
        } else if (isUnmanaged) {
            // Unmanaged with no suggestions shows only the preview.
            isSearching.value = true
            ContactRowPreview()
        }
    }
}
