package com.fenlavel.chat.booper.connect.model

import com.fenlavel.android.R
import com.fenlavel.database.persistent.bridges.AccountState
import com.fenlavel.database.persistent.bridges.Bridge
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An account's remote state as the chat accounts screen shows it, and which of two statuses is newer. */
@RunWith(RobolectricTestRunner::class)
class BridgeManagementInfoTest {
    private fun account(bridge: String, event: RemoteStateEvent, error: String? = null, ts: Long = 1000) = BridgeAccountState(
        bridge, "acc", "Ann", ts, Bridge(bridge, BridgeProvider.CLOUD, BridgeStateEvent.RUNNING), null, null,
        AccountState(event, error, "msg", null, true),
    )

    @Test
    fun aGoogleMessagesPairingErrorIsRecoverableAndOtherBadCredentialsNot() {
        val unpaired = account("gmessages", RemoteStateEvent.BAD_CREDENTIALS, "gm-unpaired").asStatus() as BridgeStatus.BadCredentials
        assertEquals(true to R.string.bridge_management_attention_required, unpaired.recoverable to unpaired.labelRes)
        val other = account("gmessages", RemoteStateEvent.BAD_CREDENTIALS, "gm-other").asStatus() as BridgeStatus.BadCredentials
        assertEquals(false, other.recoverable)
        val signal = account("signal", RemoteStateEvent.BAD_CREDENTIALS).asStatus() as BridgeStatus.BadCredentials
        assertEquals(true to R.string.bridge_management_reconnect_required, signal.recoverable to signal.labelRes)
    }

    @Test
    fun aSetupStatusReplacesTheAccountsOnlyWhenNewer() {
        val setup = { at: Long -> object : BridgeSetupStatus { override val ts = at; override fun asStatus() = BridgeStatus.Loading(at) } }
        val connected = account("signal", RemoteStateEvent.CONNECTED)
        assertEquals(BridgeStatus.Connected(1000), chooseBridgeStatus(connected, setup(1000)))
        assertEquals(BridgeStatus.Loading(1001), chooseBridgeStatus(connected, setup(1001)))
    }
}
