/*
 * Renders one slot of a lazy, paged contact list. It reads the item at the given index and draws
 * an index header row, a full ContactRow, or nothing when the item is null. Expanded and selected
 * state come from the two id sets, and every callback, filter and setting goes straight to
 * ContactRow. Each branch opens its own replaceable group, so a slot that changes kind replaces
 * its content rather than reusing slots from the other kind.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.paging.compose.LazyPagingItems
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeContactState
import com.fenlavel.chat.booper.inbox.viewmodel.ContactListItem
import com.fenlavel.chat.booper.inbox.viewmodel.HeaderListItem
import com.fenlavel.chat.booper.inbox.viewmodel.IndexedContactItem
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxSettings
import com.fenlavel.compose.listitems.ListItemVariant
import com.fenlavel.inbox.model.Conversation
import kotlin.jvm.internal.Lambda

/**
 * Captures the paged items, the expanded and selected id sets, and everything forwarded to
 * ContactRow for each contact.
 */
internal class IndexedContactItemContent(
    private val contacts: LazyPagingItems<IndexedContactItem>,
    private val expandedContactIds: Set<String>,
    private val selectedContactIds: Set<String>,
    private val connectedBridgeContactState: ConnectedBridgeContactState,
    private val refreshNetworksForContact: Function1<Conversation, Unit>,
    private val reloadNetworksForContact: Function1<Conversation, Unit>,
    private val onContactNetworkClick: Function2<Conversation, Conversation.ChatParticipant, Unit>,
    private val setContactExpanded: Function2<Conversation, Boolean, Unit>,
    private val setContactSelected: Function3<Conversation, Conversation.ChatParticipant, Boolean, Unit>,
    private val implicitNetworkFilter: BridgeType,
    private val inboxMode: InboxMode,
    private val settings: InboxSettings
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    public override operator fun invoke(
        `$this$item`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        var `$changed` = `$changed`
        // If the caller left the index bits (mask 48) unset, the composer is asked whether index
        // changed. A change records 32, and no change records 16.
        if ((`$changed` and 48) == 0) {
            `$changed` = `$changed` or (if (`$composer`.changed(index))
                32
            else
                16)
        }

        // Masking with 145 and comparing with 144 requires bits 16 and 128 set and the force bit
        // clear; only then may the composer skip. For example, a fresh call with index changed
        // gives 32, and 32 and 145 is 0, so the body runs.
        if ((`$changed` and 145) != 144 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    278842609,
                    `$changed`,
                    -1,
                    "com.fenlavel.chat.booper.inbox.view.indexedContacts.<anonymous> (IndexedContacts.kt:68)"
                )
            }

            // get(index) on LazyPagingItems also signals that this position is being viewed. It
            // returns null while the page is not loaded.
            val item: IndexedContactItem? = contacts.get(index)
            if (item is HeaderListItem) {
                `$composer`.startReplaceableGroup(1367464018)
                // The header text is the string form of item.index.
                ContactIndexHeaderRow(item.index.toString(), `$composer`, 0)
                `$composer`.endReplaceableGroup()
            } else if (item is ContactListItem) {
                `$composer`.startReplaceableGroup(1367945014)
                val conversation: Conversation = item.conversation
                // Both states are looked up by conversation.id. A contact missing from a set
                // renders collapsed or unselected.
                val contactExpanded: Boolean = expandedContactIds.contains(conversation.id)
                val contactSelected: Boolean =
                    selectedContactIds.contains(item.conversation.id)

                // Every contact uses ListItemVariant.Default here; the other arguments pass
                // through unchanged.
                ContactRow(
                    conversation,
                    connectedBridgeContactState,
                    refreshNetworksForContact,
                    reloadNetworksForContact,
                    onContactNetworkClick,
                    contactExpanded,
                    setContactExpanded,
                    contactSelected,
                    setContactSelected,
                    implicitNetworkFilter,
                    inboxMode,
                    settings,
                    ListItemVariant.Default,
                    `$composer`,
                    0,
                    384
                )
                `$composer`.endReplaceableGroup()
            } else if (item == null) {
                `$composer`.startReplaceableGroup(1368833691)
                `$composer`.endReplaceableGroup()
            } else {
                // Any other IndexedContactItem subtype also draws nothing.
                `$composer`.startReplaceableGroup(1368845533)
                `$composer`.endReplaceableGroup()
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
