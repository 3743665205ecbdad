/*
 * Adds one lazy-list item per inbox contact and renders each with ContactRow, passing the shared
 * callbacks, services and styles through unchanged. The only per-row values it works out are
 * whether the contact's id is in the selected set and whether it is in the added set.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyListScope
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.core.work.WorkScheduler
import com.fenlavel.chat.booper.inbox.viewmodel.InboxActions
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.search.viewmodel.SearchResults
import com.fenlavel.compose.ComposeSettings
import com.fenlavel.compose.listitems.ListItems
import com.fenlavel.inbox.model.InboxContact

internal fun LazyListScope.contactRowItems(
    contacts: kotlinx.collections.immutable.ImmutableList<InboxContact>,
    selectedIds: kotlinx.collections.immutable.ImmutableSet<String>,
    addedIds: kotlinx.collections.immutable.PersistentSet<String>,
    inboxActions: InboxActions,
    workScheduler: WorkScheduler,
    apiServerClient: ApiServerClient,
    rowStyle: InboxRowStyle,
    onContactClick: (InboxContact, Boolean) -> Unit,
    onContactAction: (InboxContact, Boolean, Boolean) -> Unit,
    bridgeType: BridgeType,
    searchResults: SearchResults,
    inboxMode: InboxMode,
    composeSettings: ComposeSettings,
    itemStyle: ListItems.Style,
) {
    // Items are created by count with no key, so Compose identifies rows by position, and
    // remembered row state and scroll anchoring follow indexes rather than contacts when the list
    // changes.
    items(contacts.size) { index ->
        val contact = contacts[index]
        // Arguments are positional: the selected flag comes before onContactClick and the added
        // flag before onContactAction, so swapping either pair would mix up the two states.
        ContactRow(
            contact,
            inboxActions,
            workScheduler,
            apiServerClient,
            rowStyle,
            selectedIds.contains(contact.id),
            onContactClick,
            addedIds.contains(contact.id),
            onContactAction,
            bridgeType,
            searchResults,
            inboxMode,
            composeSettings,
            itemStyle,
        )
    }
}
