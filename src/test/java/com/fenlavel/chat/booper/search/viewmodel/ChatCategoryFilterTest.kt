package com.fenlavel.chat.booper.search.viewmodel

import app.bridge.protocols.WhatsAppProtocol
import app.bridge.protocols.protocolIds
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode.ConversationListFilter
import com.fenlavel.inbox.BridgeSpaceFilterSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search over chats: the chat filter a search runs with, made from the inbox's mode. */
@RunWith(RobolectricTestRunner::class)
class ChatCategoryFilterTest {
    private val spaces = BridgeSpaceFilterSettings(waCommunitiesAsSpaces = true, tgTopicsAsSpaces = false)

    @Test
    fun aNetworkFilterNarrowsToItsProtocolsAndHidesCommunitiesUnlessASpaceIsPicked() {
        val whole = InboxMode.Filter(
            type = InboxMode.Filter.FilterType.Network,
            network = WhatsAppProtocol,
            bridgeId = "wa",
            primaryConversationListFilter = ConversationListFilter.LowPriority,
        )
        val filter = ChatCategoryFilter.create(whole, spaces)
        assertEquals(WhatsAppProtocol.protocolIds(), filter.protocols)
        assertEquals("wa", filter.bridgeId)
        assertTrue(filter.excludeNetworkSpaces)
        assertTrue(filter.filterLowPriority)
        assertTrue(filter.filterNotArchived)
        assertFalse(filter.filterArchived)

        val space = whole.copy(bridgeSpaceItem = InboxMode.Filter.BridgeSpaceFilterItem("community", null, null))
        val inSpace = ChatCategoryFilter.create(space, spaces)
        assertEquals("community", inSpace.networkId)
        assertFalse(inSpace.excludeNetworkSpaces)
    }

    @Test
    fun draftsAndRemindersComeFromTheFilterType() {
        val drafts = ChatCategoryFilter.create(InboxMode.Filter(InboxMode.Filter.FilterType.Draft, null), spaces)
        assertTrue(drafts.filterHasDraft)
        assertFalse(drafts.filterHasReminder)
        val reminders = ChatCategoryFilter.create(InboxMode.Filter(InboxMode.Filter.FilterType.Reminders, null), spaces)
        assertTrue(reminders.filterHasReminder)
        assertTrue(ChatCategoryFilter.create(null, spaces).protocols.isEmpty())
    }
}
