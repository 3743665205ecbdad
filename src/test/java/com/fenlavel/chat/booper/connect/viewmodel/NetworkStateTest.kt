package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.database.persistent.bridges.AccountState
import com.fenlavel.database.persistent.bridges.Bridge
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the connected accounts list shows an account from its bridge account state. */
class NetworkStateTest {
    private fun account(event: RemoteStateEvent?, error: String? = null, intent: LocalBridgeSetupIntent? = null) =
        BridgeAccountState(
            "whatsapp", "a1", "Ann", 1L, Bridge("whatsapp", BridgeProvider.CLOUD, BridgeStateEvent.RUNNING),
            null, null, event?.let { AccountState(it, error, null, null, false) }, intent, null, false, false,
        )

    @Test
    fun firstMatchingRuleWins() {
        assertEquals(NetworkState.NONE, NetworkState.from(null))
        assertEquals(NetworkState.LOADING, NetworkState.from(account(RemoteStateEvent.CONNECTING)))
        assertEquals(NetworkState.TRANSIENT_ERROR, NetworkState.from(account(RemoteStateEvent.TRANSIENT_DISCONNECT, "gone")))
        assertEquals(NetworkState.ERROR, NetworkState.from(account(RemoteStateEvent.CONNECTED, "bad")))
        assertEquals(NetworkState.ERROR, NetworkState.from(account(RemoteStateEvent.BAD_CREDENTIALS)))
        assertEquals(NetworkState.ACTIVE, NetworkState.from(account(RemoteStateEvent.BACKFILLING)))
        assertEquals(NetworkState.ACTIVE, NetworkState.from(account(RemoteStateEvent.LOGGED_OUT, intent = LocalBridgeSetupIntent.SETUP)))
        assertEquals(NetworkState.NONE, NetworkState.from(account(RemoteStateEvent.LOGGED_OUT)))
        assertEquals(NetworkAccountState.DELETED, NetworkAccountState.from(account(null, intent = LocalBridgeSetupIntent.DELETED)))
    }
}
