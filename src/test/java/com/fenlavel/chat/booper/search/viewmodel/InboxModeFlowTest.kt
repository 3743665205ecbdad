package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.RequestsModeFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the search reads from the inbox's mode: the typed query, a direct search, the requests filter. */
@RunWith(RobolectricTestRunner::class)
class InboxModeFlowTest {
    @Test
    fun searchModesGiveTheirQueryAndOtherModesNone() = runBlocking {
        val modes = flowOf(InboxMode.DirectMode(query = "bob"), InboxMode.ArchiveMode("old", false), InboxMode.HomeMode)
        assertEquals(listOf("bob" to true, "old" to false, null to false), InboxModeFlow(modes).toList())
        assertEquals("old", searchQueryStringForMode(InboxMode.ArchiveMode("old", false)))

        val mode = MutableStateFlow<InboxMode>(InboxMode.CustomMode(InboxMode.ConversationListFilter.Requests))
        assertTrue(RequestsModeFlow(mode).first())
        mode.value = InboxMode.CustomMode()
        assertFalse(RequestsModeFlow(mode).first())
    }
}
