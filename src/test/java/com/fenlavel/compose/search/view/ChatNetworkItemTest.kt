package com.fenlavel.compose.search.view

import app.bridge.protocols.DiscordBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatNetworkItemTest {
    @Test
    fun filterChipNamesGetMentionPrefixOrFormattedIdentifier() {
        assertEquals("@alice", ChatNetworkItem(network = DiscordBridge, displayName = "alice").formattedDisplayName)
        assertEquals("@bob", ChatNetworkItem(network = DiscordBridge, displayName = "@bob").formattedDisplayName)
        assertEquals("+44 20 7946 0958", ChatNetworkItem(displayName = "tel:+442079460958").formattedDisplayName)
        assertEquals("carol@example.org", ChatNetworkItem(displayName = "mailto:carol@example.org").formattedDisplayName)
        assertNull(ChatNetworkItem(displayName = " ").formattedDisplayName)
    }
}
