package app.bridge.protocols

import com.fenlavel.bridge.BridgeProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class BridgeSpecsTest {
    @Test
    fun eachProtocolFindsItsNetworkAndItsFeatures() {
        // A protocol leads to the network that declares it, variants included.
        assertSame(WhatsAppProtocol, BridgeRegistry.bridgesByProtocol[BridgeProtocol.WHATSAPP])
        assertSame(FacebookBridge, BridgeRegistry.bridgesByProtocol[BridgeProtocol.FACEBOOK_GO])
        assertSame(GoogleMessagesNetwork, BridgeRegistry.bridgesByProtocol[BridgeProtocol.GMESSAGE_RCS])

        // Features are per protocol: the go variant of a network can do more than the other.
        assertTrue(FacebookBridge.supportsFeature(BridgeProtocol.FACEBOOK_GO, BridgeFeature.Stickers))
        assertFalse(FacebookBridge.supportsFeature(BridgeProtocol.FACEBOOK, BridgeFeature.Stickers))
        assertTrue(FacebookBridge.supportsFeature(BridgeProtocol.FACEBOOK_GO, BridgeFeature.Edit(15 * 60)))
        assertFalse(WhatsAppProtocol.supportsFeature(BridgeProtocol.TELEGRAM, BridgeFeature.Reply))

        // Chats without a bridge also match the empty protocol id.
        assertEquals(listOf("", "beeper"), DefaultBridge.protocolIds())
        assertEquals(listOf("twitter"), TwitterProtocol.protocolIds())
    }
}
